/*
 * Callback contract a guide calls with the user's choice, to go on or to cancel.
 */
package com.alibaba.android.dingtalkbase.widgets.guide;

/**
 * Told whether the user went on from a guide or cancelled it.
 */
public interface OnGuideClickListener {
    void onNextClick();

    void onCancelClick();
}
