/*
 * Bundle entry point for the caller-alert SDK. c stores the bundle context statically, gives
 * CallSdkManager the application context and its preferences, then checks permissions. With
 * contacts, phone-state and call-log permissions plus overlay access, it initializes the manager
 * if the saved flag is on; if any of these is missing, it saves the flag as off.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.android.dingtalk.bundle.BundleApplication;
import com.alibaba.android.dingtalk.extension.service.PermissionService;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin(
value = "com.selnotix.callsdk.MainBundle",
groups = { "selnotix-callsdk" }
)
public class SdkApplication
    extends BundleApplication
{
    // Null until c() runs. CallSdkLogger and the lookups fetch services through it.
    private static BundleContext bundleContext;

    public static BundleContext getBundleContext()
    {
        return bundleContext;
    }

    @Override
    public final String a() {
        return "selnotix-callsdk";
    }

    @Override
    public final void c(BundleContext bundleContext) {
        super.c(bundleContext);
        // Stored before anything else, because CallSdkLogger.log below reads it.
        SdkApplication.bundleContext = bundleContext;
        CallSdkManager callSdkManager = CallSdkManager.getInstance();
        Application application = bundleContext.application;
        CallSdkLogger.log(CallSdkManager.TAG, "init");

        // Preferences must be set before isSdkEnabled below, or it reports false.
        callSdkManager.context = application;
        callSdkManager.preferences = application.getSharedPreferences("selnotixCallSDK", Context.MODE_PRIVATE);

        // Without PermissionService, the checks and auto-initialization are skipped and the saved
        // flag is left as it is.
        PermissionService permissionService = bundleContext.getService(PermissionService.class);
        if (permissionService != null) {
            boolean hasPermissions = permissionService.hasSelfPermissions(application, new String[]{"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"});
            // Before API 23 the overlay permission is granted at install, so it counts as present.
            boolean canDrawOverlays = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDrawOverlays = Settings.canDrawOverlays(application);
            }

            if (hasPermissions && canDrawOverlays) {
                if (callSdkManager.isSdkEnabled()) {
                    CallSdkLogger.log(CallSdkManager.TAG, "SDK state is OPEN , do internalInit");
                    callSdkManager.internalInit(application);
                } else {
                    CallSdkLogger.log(CallSdkManager.TAG, "SDK state is CLOSE , do nothing");
                }
            } else {
                CallSdkLogger.log(CallSdkManager.TAG, "SDK state change to CLOSE, Cause: lack of needed permissons");
                // Saving false keeps later starts off until enable is called again.
                callSdkManager.setSdkEnabled(false);
            }
        }

        CallSdkLogger.log("CallSDK", "onApplicationCreate sdkversion >> 20211109_v1");
    }
}
