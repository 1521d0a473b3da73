/*
 * Drives the anchor's push side of a live. It builds a session and push instance from the
 * launching intent, puts a black full-screen preview behind the window content, and starts or
 * stops preview and stream on request. initPushInstance must run first, since startLive and
 * stopLive return while liveParam is still null. The streaming flag ties startLive, stopLive and
 * stop together: while it is false, stop restores the start button. PushStreamListener turns push
 * status callbacks into status-view updates and, on an error, a dialog that finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.dingtalk.live.ui.common.CommonLiveContract;
import com.alibaba.android.dingtalk.live.ui.common.CreateLiveParam;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.wukong.Callback;
import com.taobao.anchor.PushInstance;
import com.taobao.living.api.TBConstants;

/**
 * 直播发起Presenter
 */
public final class LivePushPresenter extends BasePresenter<CommonLiveContract.View>
        implements CommonLiveContract.Presenter {

    /**
     * Parsed from the intent in initPushInstance; null until then.
     */
    private CreateLiveParam liveParam;
    public PushInstance pushInstance;
    private PushStreamListener streamListener;

    private RelativeLayout previewLayout;

    public boolean streaming;
    /**
     * Copied into each LiveInfoObject built in initPushInstance.
     */
    public int codeLevel = 3;

    /**
     * Deferred until the activity is ready and skipped once the view is inactive. Each run creates
     * a new session, unless one is pushing, and re-reads the push instance, while the preview
     * layout and the listener are created once and reused.
     */
    @Override
    public void initPushInstance(Intent intent) {
        // liveParam is set at once, before the ready callback, so startLive can run before the
        // session exists. In that case pushInstance stays null and only the server call is made.
        liveParam = new CreateLiveParam(intent);
        ActivityCallbackHelper.runWhenReady(view.getActivity(), new ActivityCallbackHelper.ReadyCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback may run after the screen has gone inactive; nothing is created
                // then.
                if (!view.isActive()) {
                    return;
                }
                LiveInfoObject liveInfo = new LiveInfoObject();
                liveInfo.title = liveParam.liveTitle;
                liveInfo.anchorId = UserSessionManager.getInstance().getCurrentUserId();
                liveInfo.isLandscape = liveParam.isLandScape;
                liveInfo.codeLevel = codeLevel;
                LiveSessionHolder.getInstance().createSession("", liveInfo);
                // pushInstance is re-read after each createSession, so later calls act on the
                // newest session's instance.
                pushInstance = LiveSessionHolder.getInstance().getPushInstance();

                // 预览布局
                if (previewLayout == null) {
                    previewLayout = new RelativeLayout(view.getActivity());
                    previewLayout.setBackgroundColor(ContextCompat.getColor(view.getActivity(), android.R.color.black));
                    View v = view.getActivity().getWindow().getDecorView();
                    if (v instanceof ViewGroup) {
                        // Added at index 0 of the decor view so it sits behind the window content.
                        // If the decor view is not a ViewGroup, the layout is still used as the
                        // preview container but is never attached.
                        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) v).addView(previewLayout, 0, p);
                    }
                }

                pushInstance.previewContainer = previewLayout;
                // One listener is created and reused across runs, and it is set again on each new
                // push instance.
                if (streamListener == null) {
                    streamListener = new PushStreamListener();
                }
                pushInstance.setStreamStatusListener(streamListener);
                pushInstance.startPreview();
            }
        });
    }

    @Override
    public void start() {
        ActivityCallbackHelper.runWhenReady(view.getActivity(), new ActivityCallbackHelper.ReadyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isActive()) {
                    return;
                }
                // Re-runs the whole initPushInstance from the activity's current intent. Because
                // that work is deferred again, the startPreview below acts on whichever
                // pushInstance already exists, and the new instance starts its own preview later.
                initPushInstance(view.getActivity().getIntent());
                if (null != pushInstance) {
                    pushInstance.startPreview();
                }
            }
        });
    }

    @Override
    public void startLive() {
        if (liveParam == null) {
            return;
        }
        // Set before the stream starts, and left true even if pushInstance is null or the server
        // call fails.
        streaming = true;
        if (pushInstance != null) {
            pushInstance.startStream("9527", liveParam.streamUrl);
        }
        // The server is told only for lives that have a uuid; a failure is shown and logged but
        // does not stop the local stream.
        if (!TextUtils.isEmpty(liveParam.liveUuid)) {
            LiveApi.getInstance().startOpenLive(liveParam.corpId, liveParam.liveUuid, new Callback() {

                @Override
                public void onException(String code, String reason) {
                    AppUtils.showError(code, reason);
                    HolmesLogger.log("open live start fail, error code:", code, ", error msg:", reason);
                }

                @Override
                public void onSuccess(Object o) {
                    HolmesLogger.log("open live start success");
                }

                @Override
                public void onProgress(Object o, int i) {
                }
            });
        }
    }

    @Override
    public void destroy() {
        LiveSessionHolder.getInstance().release();
    }

    @Override
    public void stop() {
        // The preview stops on every stop, whether or not a stream is live.
        super.stop();
        if (pushInstance != null) {
            pushInstance.stopPreview();
        }
        if (!streaming) { // not live yet: show the start button again
            view.stopAnimator();
            view.showStartButton();
        }
    }

    @Override
    public void stopLive(boolean notifyServer) {
        // Without liveParam the streaming flag is left unchanged.
        if (liveParam == null) {
            return;
        }
        // The server call is skipped when notifyServer is false or there is no uuid. Past the null
        // check above, streaming is cleared in every case.
        if (notifyServer && !TextUtils.isEmpty(liveParam.liveUuid)) {
            LiveApi.getInstance().stopOpenLive(liveParam.corpId, liveParam.liveUuid, new Callback() {

                @Override
                public void onException(String code, String reason) {
                    AppUtils.showError(code, reason);
                    HolmesLogger.log("open live stop fail, error code:", code, ", error msg:", reason);
                }

                @Override
                public void onSuccess(Object o) {
                    HolmesLogger.log("open live stop success");
                }

                @Override
                public void onProgress(Object o, int i) {
                }
            });
        }
        streaming = false;
    }

    /**
     * refresh beauty effect only when pushInstance exists
     */
    @Override
    public void refreshBeauty(boolean exceptionErase) {
        if (null != pushInstance) {
            pushInstance.setBeautyEnabled(exceptionErase);
        }
    }

    @Override
    public void switchCamera() {
        if (null != pushInstance) {
            pushInstance.switchCamera();
        }
    }

    /**
     * Stream callbacks switch to the UI thread before touching views, and each UI step is dropped
     * if the view is no longer active.
     */
    final class PushStreamListener implements PushInstance.IStreamStatusListener {

        private PushStreamListener() {
        }

        @Override
        public void onPushStreamStarted() {
            HolmesLogger.log("onPushStreamStarted");
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!view.isActive()) {
                        return;
                    }
                    view.updateStatusView(R.string.dt_lv_live_status_living, R.color.taolive_living_color, true);
                    // The session is marked as started only when the push reports it, not when
                    // startLive is called.
                    LiveSessionHolder.getInstance().setStarted(true);
                }
            });
        }

        @Override
        public void onPushStreamError() {
            HolmesLogger.log("onPushStreamError");
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!view.isActive()) {
                        return;
                    }
                    view.updateStatusView(R.string.dt_lv_live_pause, R.color.taolive_live_over_color, false);
                    // The dialog cannot be dismissed by a touch outside it, so leaving it means
                    // pressing the button, which finishes the activity.
                    new DDAppCompatAlertDialog.Builder(view.getActivity()).setMessage(R.string.dt_lv_live_interrupted_error_network)
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    view.getActivity().finish();
                                }
                            }).show().setCanceledOnTouchOutside(false);
                }
            });
        }

        @Override
        public void onPushStreamRetry() {
            HolmesLogger.log("onPushStreamRetry");
        }

        @Override
        public void onPushStreamTimeDi() {
            // These two are forwarded to the view as they arrive, without the UI-thread switch
            // used above.
            view.onPushStreamTimeDi();
        }

        @Override
        public void onPushStreamTimeDa(String nativeLog) {
            view.onPushStreamTimeDa(nativeLog);
        }

        @Override
        public void onPushStreamFpsTooSlow() {}

        @Override
        public void onPushNetWorkState(TBConstants.TBLiveStreamNetworkStauts networkStatus) {}

        @Override
        public void onPushFrameRate(int bitParseSecond) {}
    }
}
