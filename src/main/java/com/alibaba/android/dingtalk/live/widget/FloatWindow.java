/*
 * Builds its badge in code in the constructor and exposes the two badge views through getters, so
 * callers set the icon and text themselves.
 */
package com.alibaba.android.dingtalk.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live's floating window: a status badge (icon and text) in its top corner.
 */
public class FloatWindow extends BaseFloatWindow {

    private final TextView tvStatus;
    private final ImageView ivStatus;

    public FloatWindow(Context context) {
        super(context);
        // LinearLayout defaults to horizontal, so the icon sits before the text.
        LinearLayout badge = new LinearLayout(context);
        ivStatus = new ImageView(context);
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.WHITE);
        badge.addView(ivStatus);
        badge.addView(tvStatus);
        // START follows the layout direction, so in right-to-left locales the badge sits at the
        // top right. The badge keeps its natural size.
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public ImageView getIvStatus() {
        return ivStatus;
    }
}
