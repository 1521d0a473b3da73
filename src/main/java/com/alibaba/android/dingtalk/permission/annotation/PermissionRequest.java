package com.alibaba.android.dingtalk.permission.annotation;

/**
 * A permission request held open while the user reads the rationale: proceed() asks the system,
 * cancel() gives up.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
