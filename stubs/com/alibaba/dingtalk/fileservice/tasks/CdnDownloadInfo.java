package com.alibaba.dingtalk.fileservice.tasks;

import java.io.Serializable;

/**
 * Stand-in for the file-service SDK's CDN download details, carried by file-service calls.
 */
public class CdnDownloadInfo implements Serializable {
}
