/*
 * Builds the lock toggle as a TextView and adds it to the given container with the given layout
 * params. It binds the toggle to a LockScreenState: the locked value sets the label, and the
 * visible value shows or removes the view. Taps go to the public callback field, which can be set
 * after construction.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.lockscreen;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.avbase.plugin.MutableData;

import unnamed.LockScreenState;

/**
 * The screen-lock toggle: it shows the lock state and follows the state's visibility.
 */
public class LockScreenWidget {

    public interface ICallback {
        void onLockScreenClick();
    }

    public ICallback callback;
    public final ViewGroup container;
    public final View lockView;

    public LockScreenWidget(ViewGroup container, RelativeLayout.LayoutParams layoutParams, LockScreenState state) {
        this.container = container;
        // Declared final so the anonymous click and observer classes can capture it.
        final TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a callback is assigned, taps do nothing.
                if (callback != null) {
                    callback.onLockScreenClick();
                }
            }
        });
        lockView = view;
        container.addView(view, layoutParams);
        state.locked.observe(new MutableData.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean locked) {
                view.setText(locked ? "Unlock" : "Lock");
            }
        });
        state.visible.observe(new MutableData.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // Uses GONE rather than INVISIBLE, so a hidden toggle takes no space in the
                // layout.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
