/*
 * Lets the audience lock the screen and hides the lock button automatically. The locked flag and
 * visibility live in LockScreenState, which LockScreenWidget reads. This plugin writes them from
 * the live data, from UI_VISIBILITY_CHANGE events and from clicks, and posts
 * UI_SCREEN_LOCK_CHANGED with each new lock value. A delayed hideRunnable on the main handler
 * hides the button after a timeout and is cancelled on release.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.lockscreen.LockScreenWidget;

/**
 * 观众端(拉流锁屏效果)
 */
public class LockScreenPlugin extends LivePlugin implements LockScreenWidget.ICallback {

    private final ViewGroup container;
    private final RelativeLayout.LayoutParams layoutParams;

    private final LockScreenState lockState = new LockScreenState();
    private LockScreenWidget lockScreenWidget;

    public LockScreenPlugin(ViewGroup container, RelativeLayout.LayoutParams layoutParams) {
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAttach() {
        LiveContext data = getLiveData();
        // The initial locked value copies isLocked. The state is filled before the widget is built
        // from it below.
        lockState.setLocked(data.isLocked);
        updateVisibility();
        lockScreenWidget = new LockScreenWidget(container, layoutParams, lockState);
        lockScreenWidget.callback = this;
    }

    @Override
    public final void onManagerEvent(Event event, Object data) {
        if (event == Event.UI_VISIBILITY_CHANGE) {
            updateVisibility();
        }
    }

    /**
     * With comments enabled, the button shows and hides after 3000 ms; each call removes the
     * pending hide first, so repeated events restart the timer. Otherwise no timer runs and the
     * button shows only while group messages are off. Example: comments off and group messages on
     * hides it.
     */
    private void updateVisibility() {
        if (getLiveData().isCommentEnabled) {
            lockState.setVisible(true);
            MainHandler.getInstance().removeCallbacks(hideRunnable);
            MainHandler.getInstance().postDelayed(hideRunnable, 3000L);
        } else {
            MainHandler.getInstance().removeCallbacks(hideRunnable);
            lockState.setVisible(!getLiveData().isGroupMsgEnabled);
        }
    }

    private final Runnable hideRunnable = new Runnable() {

        @Override
        public void run() { // hide lockview ui
            lockState.setVisible(false);
        }
    };

    @Override
    public void onLockScreenClick() {
        // Reads the current value, so locked must already be set, which onAttach does. Example:
        // locked true is tracked as "unlock", stored as false and posted as false.
        boolean locked = lockState.locked.value;
        LiveTracker.track("Lock-Screen", "options", locked ? "unlock" : "lock");
        lockState.setLocked(!locked);
        postEventWithData(Event.UI_SCREEN_LOCK_CHANGED, !locked);
    }

    @Override
    public final void release() {
        super.release();
        // The pending hide is removed so it cannot fire after release.
        MainHandler.getInstance().removeCallbacks(hideRunnable);
        if (lockScreenWidget != null) {
            lockScreenWidget.container.removeView(lockScreenWidget.lockView);
        }
    }
}
