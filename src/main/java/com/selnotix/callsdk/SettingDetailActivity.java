/*
 * A settings screen whose single switch turns the call SDK on or off, starting from
 * CallSdkManager's stored enabled flag. Turning it off disables the SDK at once. Turning it on
 * first checks READ_CONTACTS, READ_PHONE_STATE and READ_CALL_LOG through PermissionService,
 * requesting them when missing, and then on API 23 and later requires the draw-over-other-apps
 * permission, sending the user to the system screen for it. overlayPermissionPending carries that
 * detour across the trip to Settings so onRestart can finish the enable or report a denial. Each
 * denial path ends in onPermissionDenied, which shows a toast and unchecks the switch.
 */
package com.selnotix.callsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.alibaba.android.dingtalk.extension.service.PermissionService;
import com.alibaba.android.dingtalk.extension.service.ToastService;
import com.alibaba.android.dingtalk.openui.activity.DUIBaseActivity;
import com.alibaba.android.dingtalk.openui.widget.DUISwitchButton;

import unnamed.CallSdkLogger;
import unnamed.CallSdkManager;
import unnamed.ResourceIds;
import unnamed.SdkApplication;

/**
 * - 端立即沟通 设置中心页面-Activity里层，包含start和返回的逻辑
 */
public class SettingDetailActivity extends DUIBaseActivity  {
    DUISwitchButton switchButton;
    String logTag = "CallSDK-UI";
    /**
     * Set only when the overlay settings screen is launched; read and then cleared by onRestart.
     */
    boolean overlayPermissionPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(ResourceIds.SettingIds.selnotix_sdk_setting_detail);
        setTitle(getResources().getString(ResourceIds.StringIds.selnotix_call_sdk_sdkname));
        switchButton = (DUISwitchButton) findViewById(ResourceIds.ViewIds.selnotixCallSdk_switchButton);
        // Runs before the listener is attached, so this initial state cannot trigger an enable or
        // disable.
        setSwitchChecked( CallSdkManager.getInstance().isSdkEnabled());
        switchButton.setOnCheckedChangeListener(new DUISwitchButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckChanged(View view, boolean bChecked) {
                // 已开启时直接关闭，无需权限校验
                if (CallSdkManager.getInstance().isSdkEnabled()) {
                    disableSDK();
                    return;
                }
                // 开启前检查必要权限
                 ensurePermisson();
            }

        });
    }

    /**
     * 解绑
     * 关闭端立即沟通
     */
    private void disableSDK() {
        CallSdkManager manager = CallSdkManager.getInstance();
        CallSdkLogger.log(CallSdkManager.TAG, " unableSDK ...");
        try {
            // The stored switch is cleared before unregistering. A failure while unregistering is
            // swallowed below, but the SDK still stays disabled.
            manager.setSdkEnabled(false);
            if (manager.context != null && manager.receiver != null) {
                manager.context.unregisterReceiver(manager.receiver);
                // The next enable registers again.
                manager.initialized = false;
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 检查必要权限是否获取
     * */
    private void ensurePermisson() {
        CallSdkLogger.log(logTag, "ensurePermisson");
        Activity activity =  SettingDetailActivity.this;
        // All three are checked together; onRequestPermissionsResult blocks enabling if any one of
        // them is refused.
        final String[] mRequiredPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG
        };
        //开启权限检查
        PermissionService permissionService = SdkApplication.getBundleContext()
            .getService(PermissionService.class);
        // Without the service nothing is enabled and the switch is left as the user set it; only a
        // log line records it.
        if (permissionService != null) {
            boolean permissionGranted = permissionService.hasSelfPermissions(activity, mRequiredPermissions);
            CallSdkLogger.log(logTag, "hasAllRequiredPermission >> " + permissionGranted);
            if (permissionGranted) {
                enableSdkOrRequestOverlay();
            } else {
                // Request code 9999 is passed, but onRequestPermissionsResult only logs the code
                // and never checks it.
                permissionService.checkRequestPermissions(activity,  9999,
                    mRequiredPermissions,  new PermissionCallback(this));
            }
        } else {
            CallSdkLogger.log(logTag, "permissionService not exist..");
        }
    }

    private void enableSdkOrRequestOverlay() {
        // Before API 23 there is no runtime overlay check, so drawing is treated as allowed.
        boolean canDraw = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDraw = Settings.canDrawOverlays(this);
        }
        if (!canDraw) {
            // Set before startActivity so the restart after returning from Settings finishes the
            // enable; if startActivity throws, the flag stays set and the next restart still
            // re-checks.
            overlayPermissionPending = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The package URI opens the overlay page for this app rather than the general
                // list.
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            try {
                startActivity(intent);
            } catch (Exception e) {
                CallSdkLogger.logError(logTag, "", e);
            }
        } else {
            // The application context is passed rather than the activity.
            CallSdkManager.getInstance().enable(this.getApplicationContext());
            setSwitchChecked(true);
        }
    }

    /**
     * Only the three required permissions count as a denial; a non-zero result for any other
     * permission is ignored. Zero is PERMISSION_GRANTED. An empty result array, from an
     * interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CallSdkLogger.log(logTag, "onRequestPermissionsResult requestCode >> " + requestCode);
        boolean permissionDenied = grantResults.length == 0;
        for (int i = 0; i < permissions.length; i++) {
            CallSdkLogger.log(logTag, "onRequestPermissionsResult permissions[i]:" + permissions[i]);
            if(grantResults[i] !=  PackageManager.PERMISSION_GRANTED) {
                // For example, permissions [READ_CONTACTS, CAMERA] with results [0, -1] are not a
                // denial, because CAMERA is not one of the three, so enabling goes on to the
                // overlay check.
                if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE) ||
                    permissions[i].equals(Manifest.permission.READ_CONTACTS) ||
                    permissions[i].equals(Manifest.permission.READ_CALL_LOG)
                   ) {
                    permissionDenied = true;
                    break;
                }
            }
        }
        if (!permissionDenied) {
            enableSdkOrRequestOverlay();
        } else {
            onPermissionDenied();
        }
    }

    /**
     * Public so PermissionCallback can reach it; it only resets the switch and leaves the SDK's
     * stored state unchanged.
     */
    public final void onPermissionDenied() {
        ToastService service = SdkApplication.getBundleContext().getService(ToastService.class);
        service.showFailToast(getResources().getString(ResourceIds.StringIds.selnotix_call_sdk_setting_permisson_hint));
        setSwitchChecked(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CallSdkLogger.log(logTag, "SettingDetailActivity onRestart");
        // Every restart comes here, but only one following an overlay detour acts.
        if (overlayPermissionPending) {
            boolean canDraw = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDraw = Settings.canDrawOverlays(this);
            }
            // The switch is checked both before and after enabling.
            if (canDraw) {
                setSwitchChecked(true);
                CallSdkManager.getInstance().enable(getApplicationContext());
                setSwitchChecked(true);
            } else {
                onPermissionDenied();
                CallSdkLogger.log(logTag, "back to SettingUI , but still get the window permisson");
            }
        }
        // Cleared in every case, so a later restart without a pending overlay request does
        // nothing.
        overlayPermissionPending = false;
    }

    private void setSwitchChecked (boolean checked) {
        switchButton.setChecked(checked);
    }
}
