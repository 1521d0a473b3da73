package com.alibaba.dingtalk.fileservice.tasks;

import java.io.Serializable;

/**
 * Stand-in for the file-service SDK's storage credential, carried by file-service calls.
 */
public class OssCredential implements Serializable {
}
