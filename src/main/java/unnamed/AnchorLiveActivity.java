/*
 * Builds a bare layout: a preview container holding a status text. It creates a LiveController
 * from the two serialized intent extras and hands the container to the controller's strategy. Once
 * ActivityCallbackHelper reports ready, the controller is told the live exists. Resume is
 * forwarded to the controller, and on destroy the strategy and the shared LiveSessionHolder are
 * released. The controller reports back through the LiveView methods, which store the network
 * state and frame rate and restyle the status text.
 */
package unnamed;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.live.ui.create.CreateLiveInfo;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * The anchor's live screen: the camera preview with the live's status, network state and frame
 * rate. The live and the anchor's choices come in the intent.
 */
public class AnchorLiveActivity extends DingtalkBaseActivity implements LiveController.LiveView {

    public static final String EXTRA_LIVE_INFO = "live_info";
    public static final String EXTRA_CREATE_INFO = "create_info";

    public LiveController controller;
    public TextView statusView;
    /**
     * Minus one until the controller first reports a network state.
     */
    public int networkState = -1;
    public int frameRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout previewParent = new RelativeLayout(this);
        statusView = new TextView(this);
        previewParent.addView(statusView);
        setContentView(previewParent);
        // Extras missing from the intent come through as null and reach the controller as they
        // are.
        controller = new LiveController(this, this,
                (LiveInfoObject) getIntent().getSerializableExtra(EXTRA_LIVE_INFO),
                (CreateLiveInfo) getIntent().getSerializableExtra(EXTRA_CREATE_INFO));
        controller.strategy.setPreviewParent(previewParent);
        // The live comes created: it is pushed once the strategy's own ready work has made the push.
        ActivityCallbackHelper.whenReady(this, new ActivityCallbackHelper.SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                controller.onLiveCreated();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onDestroy() {
        // The strategy is released before the shared session and before super.onDestroy, so both
        // go while the activity's views still exist.
        controller.strategy.release();
        LiveSessionHolder.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onNetworkStateChanged(int state) {
        networkState = state;
    }

    @Override
    public void onPushFrameRate(int rate) {
        frameRate = rate;
    }

    @Override
    public void updateStatusView(int textRes, int backgroundRes, boolean living) {
        statusView.setText(textRes);
        statusView.setBackgroundResource(backgroundRes);
    }
}
