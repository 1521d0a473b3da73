/*
 * A centred text button whose label and colour follow a numeric link-mic state. Two MutableData
 * observers connect it to its data: one forwards an Integer state to setState, the other a Boolean
 * to setEnabled. setCallback installs the click listener that reports taps.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.linkmic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.avbase.plugin.MutableData;

/**
 * The audience's link-mic button. State 0 is unavailable (grey), 1 available (green), 2 hang-up
 * (red). It is enabled until told otherwise.
 */
public class LinkMicWidget extends TextView {

    public interface ICallback {
        void onLinkMicClick();
    }

    /**
     * The value is -1 until the first setState. The constructor draws the grey Mic look, which is
     * the same look as state 0.
     */
    public int state = -1;

    public LinkMicWidget(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText("Mic");
        setBackgroundColor(Color.GRAY);
    }

    public void setCallback(final ICallback callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is captured once here; a null callback would throw on the first
                // tap.
                callback.onLinkMicClick();
            }
        });
    }

    void setState(int state) {
        this.state = state;
        // Only 2 gives End in red, and only 1 gives green. Every other value, including -1 and 0,
        // shows Mic in grey.
        setText(state == 2 ? "End" : "Mic");
        setBackgroundColor(state == 2 ? Color.RED : state == 1 ? 0xFF2E7D32 : Color.GRAY);
    }

    public static class StateObserver implements MutableData.Observer<Integer> {
        private final LinkMicWidget widget;

        public StateObserver(LinkMicWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onChanged(Integer state) {
            // Because the Integer is unboxed, a null state throws here.
            widget.setState(state);
        }
    }

    public static class EnableObserver implements MutableData.Observer<Boolean> {
        private final LinkMicWidget widget;

        public EnableObserver(LinkMicWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onChanged(Boolean enabled) {
            widget.setEnabled(enabled);
        }
    }
}
