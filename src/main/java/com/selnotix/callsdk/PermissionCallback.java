/*
 * Relays the outcome of a PermissionService request back to SettingDetailActivity, logging each
 * outcome under the activity's log tag. a() only logs, while b(), c() and d() each log and then
 * call onPermissionDenied, which shows a failure toast and turns the switch off.
 */
package com.selnotix.callsdk;

import com.alibaba.android.dingtalk.extension.service.PermissionService;

import unnamed.CallSdkLogger;

final class PermissionCallback extends PermissionService.a_2 {
    /**
     * Held for its log tag and its denial handling.
     */
    final SettingDetailActivity activity;

    PermissionCallback(SettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // 鉴权通过
        CallSdkLogger.log(activity.logTag, "permission grant ");
    }

    @Override
    public final void b() {
        // 鉴权失败
        CallSdkLogger.log(activity.logTag, "permission onDenied ");
        activity.onPermissionDenied();
    }

    @Override
    public final void c() {
        // 鉴权永久拒绝
        CallSdkLogger.log(activity.logTag, "permission onNeverAsk ");
        activity.onPermissionDenied();
    }

    @Override
    public final void d() {
        CallSdkLogger.log(activity.logTag, " exception");
        activity.onPermissionDenied();
    }
}
