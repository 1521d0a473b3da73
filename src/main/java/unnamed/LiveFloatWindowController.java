/*
 * Drives a floating live window: it builds the window's layout params and shows a living or ended
 * status badge with an animated icon. onShown switches to living. Live errors and the quit,
 * disband and kick-out statuses switch to ended; the last three also set ended and a reason
 * string. The animation drawable is kept in a field so onHidden and the ended state can stop it.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.live.widget.BaseFloatWindow;
import com.alibaba.android.dingtalk.live.widget.FloatWindow;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

public final class LiveFloatWindowController extends BaseFloatController {

    public final FloatWindow floatWindow;
    /**
     * Read once at construction; when true, each status update paints the window background black.
     */
    private final boolean noTransparentBackground;
    private StatusAnimationDrawable statusDrawable;

    public LiveFloatWindowController() {
        super();
        this.noTransparentBackground = FeatureToggle.isEnabled();
        // context is inherited from BaseFloatController.
        this.floatWindow = new FloatWindow(context);
    }

    @Override
    public final BaseFloatWindow getFloatWindow() {
        return this.floatWindow;
    }

    @Override
    public final void onShown() {
        super.onShown();
        this.showing = true;
        updateStatusView(true);
    }

    @Override
    public final void onHidden() {
        super.onHidden();
        stopStatusAnimation();
    }

    public boolean landscape;
    public final WindowManager.LayoutParams buildLayoutParams(){
        // Params already on the window are returned untouched; new ones are built only when none
        // exist.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatWindow.getLayoutParams();
        if(params == null){
            params = LayoutParamsFactory.create();
            // Two fifths of the shorter screen side: for 1080 by 1920 this is 1080 * 2 / 5 = 432.
            int size = Math.min(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context)) * 2 / 5;
            params.width = size;
            params.height = size;
            // Landscape outside a PreviewConversation keeps the width and cuts the height to 16:9,
            // e.g. 432 * 9 / 16 = 243. Every other case keeps the height and narrows the width to
            // 243.
            if(landscape && !(LiveSessionHolder.getInstance().current instanceof PreviewConversation)){
                params.height = params.width * 9 / 16;
            } else {
                params.width = params.height * 9 / 16;
            }
        }
        return params;
    }

    @Override
    protected final void onLiveError(String reason, Message message) {
        updateStatusView(false);
        LiveLog.log(reason);
    }

    /**
     * Set by the three terminal statuses and not reset in this class; endReason holds the matching
     * message.
     */
    public boolean ended;
    public String endReason;
    @Override
    protected final void onConversationStatusChanged(Conversation.ConversationStatus status) {
        switch (status){
            case QUIT:
                updateStatusView(false);
                ended = true;
                endReason = context.getString(R.string.dt_lv_live_stop_by_quit);
                break;
            case DISBAND:
                updateStatusView(false);
                ended = true;
                endReason = context.getString(R.string.dt_lv_live_stop_by_disbanded);
                break;
            case KICKOUT:
                updateStatusView(false);
                ended = true;
                endReason = context.getString(R.string.dt_lv_live_stop_by_kicked_out);
                break;
            default:
                break;
        }
    }

    private void updateStatusView(boolean isOnLive) {
        if(noTransparentBackground){
            floatWindow.setBackgroundColor(Color.BLACK);
        }
        TextView tvStatus = floatWindow.getTvStatus();
        ImageView ivStatus = floatWindow.getIvStatus();

        tvStatus.setText(isOnLive ? R.string.dt_lv_live_status_living
                : R.string.dt_lv_live_ended);
        tvStatus.setBackgroundResource(isOnLive ? R.drawable.live_living_corner_background
                : R.drawable.live_live_over_background);

        if (isOnLive) {
            tvStatus.setText(R.string.dt_lv_live_status_living);
            tvStatus.setBackgroundResource(R.drawable.live_living_corner_background);
            // Failures creating or starting the animation are ignored; the text badge still
            // updates and the icon is still shown.
            try {
                statusDrawable = new StatusAnimationDrawable(context.getResources(), R.drawable.live_status);
                ivStatus.setImageDrawable(statusDrawable);
                statusDrawable.start();
            } catch (Exception ignore) {
            }
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText(R.string.dt_lv_live_ended);
            tvStatus.setBackgroundResource(R.drawable.live_live_over_background);
            stopStatusAnimation();
            ivStatus.setVisibility(View.INVISIBLE);
        }
        // The screen is kept on only while live.
        floatWindow.setKeepScreenOn(isOnLive);
        // Each update flags the session holder that the float window changed.
        LiveSessionHolder.getInstance().setFloatWindowUpdated(true);
    }

    private void stopStatusAnimation() {
        if (statusDrawable != null) {
            statusDrawable.stop();
            statusDrawable = null;
        }
    }
}
