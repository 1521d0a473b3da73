/*
 * A fixed Restore label, centred in white on a translucent black background; it sets no click
 * listener itself.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.resetscreen;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The restore-screen button.
 */
public class ResetScreenWidget extends TextView {

    public ResetScreenWidget(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setText("Restore");
    }
}
