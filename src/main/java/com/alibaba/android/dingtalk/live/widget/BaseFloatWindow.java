/*
 * A FrameLayout with only the code constructor. It can't be inflated from XML, which needs a
 * (Context, AttributeSet) constructor. Subclasses add their own content.
 */
package com.alibaba.android.dingtalk.live.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a floating window.
 */
public class BaseFloatWindow extends FrameLayout {

    public BaseFloatWindow(Context context) {
        super(context);
    }
}
