/*
 * Both values are in pixels: the hole's corner radius and its padding around the target.
 */
package com.alibaba.android.dingtalkbase.widgets.guide;

/**
 * The look of the guide mask's hole around its target.
 */
public interface GuideTheme {
    float hollowRadiusInPx();

    int hollowPaddingTargetInPx();
}
