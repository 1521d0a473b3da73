package com.alibaba.dingtalk.fileservice.tasks;

import java.io.Serializable;

/**
 * Stand-in for the file-service SDK's source of CDN download details, carried by file-service calls.
 */
public interface CdnDownloadInfoProvider extends Serializable {
}
