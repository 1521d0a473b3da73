package com.alibaba.android.dingtalkbase.iconfont;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view that shows icon glyphs.
 */
public class IconFontTextView extends TextView {

    public IconFontTextView(Context context) {
        super(context);
    }
}
