package com.alibaba.dingtalk.fileservice.tasks;

import java.io.Serializable;

/**
 * Stand-in for the file-service SDK's source of storage credentials, carried by file-service calls.
 */
public interface OssCredentialProvider extends Serializable {
}
