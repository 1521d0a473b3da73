/*
 * Shows the audience link-mic button and keeps its look in step with the live data. A state code
 * of 0, 1 or 2 is computed from the shared LiveContext and pushed into LinkMicState, whose
 * observers drive LinkMicWidget. The code is recomputed on attach and when a link-mic or
 * interaction-setting event arrives. A click first checks the secondary timer and device support,
 * then branches on the current code. Code 0 only explains by toast why applying is not possible.
 * Codes 1 and 2 request camera and audio permissions and post UI_START_LINK_MIC_CALL once they are
 * granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.linkmic.LinkMicWidget;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;

public class LinkMicPlugin extends LivePlugin implements LinkMicWidget.ICallback {

    private final Activity activity;
    private final ViewGroup container;
    private final ViewGroup.LayoutParams layoutParams;

    /**
     * Shared with the widget through the observers registered in onAttach.
     */
    private final LinkMicState linkMicState = new LinkMicState();

    public LinkMicPlugin(Activity activity, ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAttach() {
        LinkMicWidget linkMicWidget = new LinkMicWidget(container.getContext());
        // The caller's layout params object is resized in place to a 36dp square before the widget
        // is added with it.
        layoutParams.width = Dimens.dp36;
        layoutParams.height = Dimens.dp36;
        container.addView(linkMicWidget, layoutParams);
        linkMicWidget.setCallback(this);

        // Observers are registered before the first setState, so the widget follows the initial
        // resolved state.
        linkMicState.state.observe(new LinkMicWidget.StateObserver(linkMicWidget));
        linkMicState.enabled.observe(new LinkMicWidget.EnableObserver(linkMicWidget));
        linkMicState.setState(resolveLinkMicState());
    }

    @Override
    public final void onManagerEvent(Event event, Object data) {
        switch (event) {
            case PM_INTERACTION_SETTING_CHANGED: {
                // A setting change only triggers a recompute when its payload has the expected
                // type; the new state is still read from getLiveData(), not from the payload.
                if (!(data instanceof LiveInteractionSettingObject)) {
                    return;
                }
                // fall through
            }
            case COMMON_LINK_MIC_CHANGED: {
                linkMicState.setState(resolveLinkMicState());
                break;
            }
        }
    }

    @Override
    public void onLinkMicClick() {
        LiveTracker.track("ApplyConnection");

        LiveContext data = getLiveData();
        LiveTimer secondaryTimer = data != null ? data.secondaryTimer : null;
        // Linking is allowed when there is no secondary timer or the timer is enabled, and the
        // device supports link-mic; a missing LiveContext counts as no timer.
        boolean enable = (secondaryTimer == null || secondaryTimer.enabled) && LiveDeviceUtils.isLinkMicSupported();
        if (!enable) {
            HolmesLogger.log("LinkMicPlugin-onLinkMicClick enable = false");
            String error = activity.getString(R.string.unknown_error);
            // Message precedence is a generic error, replaced by a non-empty timer message,
            // replaced in turn by the device-not-supported text. Example: a disabled timer with
            // message "X" shows "X" on a supported device, but on an unsupported device the device
            // text wins.
            if (secondaryTimer != null && !TextUtils.isEmpty(secondaryTimer.message)) {
                error = secondaryTimer.message;
            }
            if (!LiveDeviceUtils.isLinkMicSupported()) {
                error = activity.getString(R.string.dt_live_device_not_support_mcs);
            }
            // A dialog needs a usable activity; otherwise the error falls back to a short toast.
            if (AppUtils.isActivityValid(activity)) {
                AppUtils.showErrorDialog(activity, error);
            } else {
                ToastUtils.showToast(error, Toast.LENGTH_SHORT);
            }
            return;
        }

        // Codes come from resolveLinkMicState; any other code does nothing.
        int state = linkMicState.state.value;
        switch (state) {
            case 0:
                onUnavailableClick();
                break;
            case 1:
            case 2:
                onNormalClick();
                break;
        }
    }

    /**
     * Runs the same checks as resolveLinkMicState, in the same order, and toasts the first one
     * that fails. It starts nothing, so a click in state 0 whose checks all pass has no visible
     * effect.
     */
    private void onUnavailableClick() {
        LiveContext data = getLiveData();
        if (!data.isLinkMicEnabled()) {
            ToastUtils.showToast(R.string.dt_lv_linkmic_off_by_anchor);
            return;
        }

        // Applying is allowed while a link-mic is already active, when no interaction setting is
        // loaded, or when the setting allows audience link-mic.
        boolean appliable = data.videoParams.linkMicActive
                || data.interactionSetting == null
                || data.interactionSetting.allowAudienceLinkMic;
        if (!appliable) {
            ToastUtils.showToast(R.string.dt_live_anchor_not_allow_apply_link_mic);
            return;
        }

        if (!data.isRenderReady) {
            ToastUtils.showToast(R.string.dt_live_anchor_link_mic_version_low_unsupport);
            return;
        }

        // The anchor cannot link with their own live; this is the last check, so it is reached
        // only when all others pass.
        if (UserSessionManager.getInstance().getCurrentUserId() == data.getAnchorId()) {
            ToastUtils.showToast(R.string.dt_live_anchor_cannot_linkmic);
        }
    }

    /**
     * States 1 and 2 both land here, so a click in the hang-up style also requests permissions and
     * posts the start event. Only a grant is handled; a denial posts nothing.
     */
    private void onNormalClick() {
        // Req audio and video permission
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void grant() {
                postEvent(Event.UI_START_LINK_MIC_CALL);
            }
        };
        String[] mics = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Request code 10 is passed to PermissionRequester together with the camera and audio
        // pair.
        PermissionRequester.requestPermissions(activity, 10, mics, callback);
    }

    /**
     * 获取观众连麦状态
     *
     * @return 0表示不可点击，1表示可点击，2表示挂断样式
     */
    private int resolveLinkMicState() {
        // Example: an active link-mic gives 2 whatever the other flags say. With no LiveContext at
        // all the result is 1, since invalid requires non-null data. A non-null context with
        // link-mic disabled or render not ready gives 0.
        LiveContext data = getLiveData();
        if (data != null && data.videoParams.linkMicActive) {
            return 2;
        }

        boolean invalid = data != null
                && (!data.isLinkMicEnabled()
                || !data.isRenderReady
                || (!data.videoParams.linkMicActive && data.interactionSetting != null && !data.interactionSetting.allowAudienceLinkMic)
                || (UserSessionManager.getInstance().getCurrentUserId() == data.getAnchorId()));
        return invalid ? 0 : 1;
    }
}
