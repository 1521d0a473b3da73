/*
 * Takes the employee record that ends the lookup chain, turns it into a CallInfo, fills the shared
 * CallAlertWindow's views and adds its root view to the window manager as an overlay.
 */
package unnamed;

import com.alibaba.android.dingtalk.extension.service.ImageService;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;

import io.reactivex.functions.Consumer;

final class AlertShowConsumer
        implements Consumer<OrgEmployeeInfoObject> {

    AlertShowConsumer(CallSdkManager callSdkManager) {
        this.manager = callSdkManager;
    }

    @Override
    public final void accept(OrgEmployeeInfoObject employeeInfo) throws Exception {
        CallInfo callInfo = this.manager.buildCallInfo(employeeInfo);

        CallAlertWindow alertWindow = CallAlertWindow.getInstance();
        // Skips when the window was never initialized or is already on screen, so a second call
        // event during one call does not add the same view twice.
        if (!alertWindow.initialized || alertWindow.showing) {
            return;
        }

        try {
            alertWindow.titleView.setText(callInfo.windowTitle);
            alertWindow.titleIconView.setBackgroundResource(callInfo.windowTitleIconResId);
            alertWindow.nameView.setText(callInfo.name);
            alertWindow.deptView.setText(callInfo.deptName);
            // The default icon is set first and stays when ImageService is absent.
            alertWindow.iconView.setImageResource(ResourceIds.DrawableIds.selnotix_callsdk_default_icon);
            ImageService imageService = SdkApplication.getBundleContext().getService(ImageService.class);
            if (imageService != null) {
                imageService.displayAvatar(alertWindow.iconView, callInfo.iconUrl);
            }
            alertWindow.windowManager.addView(alertWindow.rootView, alertWindow.layoutParams);
            alertWindow.showing = true;
        } catch (Exception e) {
            CallSdkLogger.logError("CallAlert","",e);
        }
    }

    final CallSdkManager manager;
}
