/*
 * Ties an anchor's activity, screen and live data to an RTMP push strategy. The constructor
 * creates the strategy with this controller. onLiveCreated records the live in LiveSessionHolder
 * and starts the push, onResume restarts it on the live's input URL, and publishLive marks the
 * live as living in the holder and on screen.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.anchor2.IPushStreamStrategy;
import com.alibaba.android.dingtalk.live.ui.create.CreateLiveInfo;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Drives an anchor's live: it creates the RTMP push strategy, starts the push once the live is
 * created and on resume, and publishes the live when its stream has started.
 */
public final class LiveController {

    /** The anchor's screen. */
    public interface LiveView {
        void onNetworkStateChanged(int state);

        void onPushFrameRate(int rate);

        void updateStatusView(int textRes, int backgroundRes, boolean living);
    }

    private final DingtalkBaseActivity activity;
    public final LiveView liveView;
    public final IPushStreamStrategy strategy;
    private final LiveInfoObject liveInfo;
    private final CreateLiveInfo createInfo;

    public LiveController(DingtalkBaseActivity activity, LiveView liveView, LiveInfoObject liveInfo, CreateLiveInfo createInfo) {
        this.activity = activity;
        this.liveView = liveView;
        this.liveInfo = liveInfo;
        this.createInfo = createInfo;
        // The strategy gets this controller while the constructor is still running, after the
        // other fields have been set.
        this.strategy = new RtmpPushStreamStrategy(activity, this);
    }

    public LiveInfoObject getLiveInfo() {
        return liveInfo;
    }

    public CreateLiveInfo getCreateInfo() {
        return createInfo;
    }

    /** The server has created the live: its stream is pushed to its input URL. */
    public void onLiveCreated() {
        // The live is put into the shared holder before the strategy starts, so code that reads
        // LiveSessionHolder during the create call already finds it.
        LiveSessionHolder.getInstance().liveInfo = liveInfo;
        strategy.onUniformLiveCreate(liveInfo, null);
    }

    public void onResume() {
        // The push restarts with the same live uuid and input URL, tagged "resume".
        strategy.resumePushStream(liveInfo.liveUuid, "resume", liveInfo.inputStreamUrl, null);
    }

    /** The stream has started: the live is living, and a retry's loading dialog goes. */
    public void publishLive(LiveInfoObject liveInfo) {
        activity.dismissLoadingDialog();
        // The status is set on the object passed in, which may not be the liveInfo field. Status 1
        // is paired here with the living status text.
        liveInfo.status = 1;
        // After this, LiveSessionHolder.isLiving returns true until setStarted(false) or
        // release().
        LiveSessionHolder.getInstance().setStarted(true);
        liveView.updateStatusView(R.string.dt_lv_live_status_living, R.drawable.live_living_corner_background, true);
    }
}
