/*
 * The rationale dialogs keep one and call proceed from the positive button and cancel from the
 * negative.
 */
package com.alibaba.android.dingtalk.permission.annotation;

/**
 * A permission request waiting on the user's answer to its rationale.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
