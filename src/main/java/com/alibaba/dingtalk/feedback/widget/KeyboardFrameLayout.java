/*
 * Frame layout that infers soft keyboard visibility from its window's visible display frame on
 * each measure pass and reports changes through OnKeyboardListener. onMeasure compares the visible
 * frame height with the root view height. When the gap exceeds a fifth of that height, it marks
 * the keyboard shown, reports the height once and pins its own height to the visible area;
 * otherwise it reports a hide. It also passes every dispatched touch to an optional listener and
 * consumes back key releases while the keyboard is up. Detaching clears the state and drops the
 * keyboard listener.
 */
package com.alibaba.dingtalk.feedback.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.CategoryLogger;
import unnamed.StringUtils;

public class KeyboardFrameLayout extends FrameLayout {
    @Nullable
    private View.OnTouchListener touchListener;
    @Nullable
    private OnKeyboardListener keyboardListener;
    @Nullable
    private Configuration lastConfiguration;
    private final Rect visibleFrame = new Rect();

    /**
     * keyboardShown makes the show and hide callbacks fire only on a change, so repeated measure
     * passes do not repeat them.
     */
    boolean keyboardShown;
    boolean backKeyPending;

    public interface OnKeyboardListener {
        void onKeyboardShow(int height);
        void onKeyboardHide();
    }

    public KeyboardFrameLayout(Context context) {
        super(context);
        this.initKeyListener();
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initKeyListener();
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initKeyListener();
    }

    private void initKeyListener() {
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the keyboard is up, the back key release is consumed here and not passed
                // on; key down and all other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && KeyboardFrameLayout.this.keyboardShown) {
                    KeyboardFrameLayout.this.backKeyPending = false;
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnKeyboardListener(@Nullable OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public boolean dispatchTouchEvent(MotionEvent e) {
        if (this.touchListener != null) {
            // The listener sees every touch, but its return value is ignored, so it cannot stop
            // normal dispatch.
            this.touchListener.onTouch(this, e);
        }
        return super.dispatchTouchEvent(e);
    }

    public void setOnDispatchTouchEventListener(@Nullable View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.lastConfiguration = newConfig;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // If the frame cannot be read, the layout measures normally and the keyboard state
            // stays as it was.
            this.getWindowVisibleDisplayFrame(this.visibleFrame);
        } catch (Exception e) {
            CategoryLogger.log("general", "KeyboardFrameLayout", StringUtils.concat("getWindowVisibleDisplayFrame failed, error=", e.getMessage()));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int height = this.getRootView().getHeight();
        // In landscape the smaller of the root height and width is used as the screen height.
        if (this.lastConfiguration != null && this.lastConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = Math.min(height, this.getRootView().getWidth());
        }

        int statusBarHeight = 0;

        // 可见区域比根视图矮出五分之一以上时视为键盘弹出
        int keyboardHeight = height - (this.visibleFrame.bottom - this.visibleFrame.top + statusBarHeight);
        // Worked case: a root height of 2000 with a frame from top 80 to bottom 1200 gives 2000 -
        // 1120 = 880, which is above 400, so the keyboard counts as shown. Subtracting the top of
        // 80 then reports a height of 800.
        if (keyboardHeight > height / 5) {
            keyboardHeight -= this.visibleFrame.top - statusBarHeight;
            if (keyboardHeight < height && !this.keyboardShown) {
                this.keyboardShown = true;
                if (this.keyboardListener != null) {
                    this.keyboardListener.onKeyboardShow(keyboardHeight);
                }
            }

            if (this.keyboardShown) {
                // While shown, the layout is measured exactly to the root height minus the frame
                // top, for example 2000 - 80 = 1920.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height - this.visibleFrame.top, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // A gap of a fifth of the height or less counts as no keyboard and reports a hide if
            // one was showing.
            this.hideKeyboard();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void hideKeyboard() {
        if (this.keyboardShown) {
            this.keyboardShown = false;
            this.backKeyPending = false;
            if (this.keyboardListener != null) {
                CategoryLogger.log("general", "KeyboardFrameLayout", "hideKeyboardByLayout");
                this.keyboardListener.onKeyboardHide();
            }
        }
    }

    /**
     * hideKeyboard runs before the listener is dropped, so a listener still receives
     * onKeyboardHide if the view detaches while the keyboard is shown.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.backKeyPending = false;
        this.hideKeyboard();
        this.keyboardShown = false;
        this.keyboardListener = null;


    }
}
