/*
 * Layout holding three attitude icons, a count label and an arrow; it looks up these children once
 * inflation finishes and exposes them as public fields for callers to fill in.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import unnamed.R;

public class InteractionRankView extends LinearLayout {

    public IconFontTextView[] iconViews;
    public TextView countView;
    public IconFontTextView arrowView;
    
    public InteractionRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only after inflation, so the lookups run here and not in the
        // constructor. Before this point the fields are null.
        super.onFinishInflate();
        iconViews = new IconFontTextView[3];
        iconViews[0] = (IconFontTextView) findViewById(R.id.item_attitude_icon_1);
        iconViews[1] = (IconFontTextView) findViewById(R.id.item_attitude_icon_2);
        iconViews[2] = (IconFontTextView) findViewById(R.id.item_attitude_icon_3);
        countView = (TextView) findViewById(R.id.item_attitude_count);
        arrowView = (IconFontTextView) findViewById(R.id.circle_item_attitude_arrow_icon);
    }
}
