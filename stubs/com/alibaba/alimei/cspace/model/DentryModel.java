package com.alibaba.alimei.cspace.model;

import java.io.Serializable;

/**
 * Stand-in for the cloud-space module's directory entry, carried by file-service calls.
 */
public class DentryModel implements Serializable {
}
