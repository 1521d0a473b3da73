/*
 * Start screen of an open live. onCreate builds the status line and start button in code and
 * attaches a LivePushPresenter, which calls back through the CommonLiveContract.View methods.
 * onStart and onStop start and stop the presenter and hide or show the floating window, and
 * onDestroy ends the live and destroys the presenter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.live.ui.common.CommonLiveContract;
import com.alibaba.android.dingtalkbase.floatwindow.FloatWindowUtil;

/**
 * The open-live start screen: the camera preview under a status line and the start button. It
 * creates the push presenter, which previews when the screen starts and pushes once the button is
 * pressed. While it lives in the background and the session is pushing, the live shows in the
 * floating window.
 */
public class OpenLiveActivity extends Activity implements CommonLiveContract.View {

    public LivePushPresenter presenter;
    public TextView statusView;
    public Button startButton;
    public LiveFloatWindowController floatController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        startButton = new Button(this);
        startButton.setText(R.string.dt_live_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before startLive so it cannot be pressed twice; the presenter brings it
                // back through showStartButton.
                startButton.setVisibility(View.GONE);
                presenter.startLive();
            }
        });
        content.addView(statusView);
        content.addView(startButton);
        setContentView(content);
        presenter = new LivePushPresenter();
        presenter.attachView(this);
        // Created in onCreate because onStart and onDestroy read floatController.showing and would
        // throw on null.
        floatController = new LiveFloatWindowController();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In the foreground the activity shows the live itself, so the floating copy goes away
        // before the preview resumes.
        hideFloatWindow();
        presenter.start();
    }

    @Override
    protected void onStop() {
        presenter.stop();
        // The floating window appears only when the screen goes to the background, not when it is
        // closing, and only while pushing and when FloatWindowUtil needs no permission request.
        if (!isFinishing() && LiveSessionHolder.getInstance().isPushing() && !FloatWindowUtil.shouldRequestPermission()) {
            floatController.landscape = LiveSessionHolder.getInstance().liveInfo.isLandscape;
            floatController.show(floatController.buildLayoutParams());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideFloatWindow();
        // Destroying the screen always ends the live first, then releases the presenter.
        presenter.stopLive(true);
        presenter.destroy();
        super.onDestroy();
    }

    private void hideFloatWindow() {
        if (floatController.showing) {
            floatController.hide();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActive() {
        return AppUtils.isActivityValid(this);
    }

    /** The screen has no countdown animation to stop. */
    @Override
    public void stopAnimator() {
    }

    @Override
    public void showStartButton() {
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStatusView(int textRes, int colorRes, boolean living) {
        statusView.setText(textRes);
        statusView.setTextColor(getColor(colorRes));
        // A non-live status is passed to a showing floating window as an error text, so the
        // floating view also shows a failed push.
        if (!living && floatController.showing) {
            floatController.onLiveError(getString(textRes), null);
        }
    }

    @Override
    public void onPushStreamTimeDi() {
        HolmesLogger.log("open live push time di");
    }

    @Override
    public void onPushStreamTimeDa(String nativeLog) {
        HolmesLogger.log("open live push time da: ", nativeLog);
    }
}
