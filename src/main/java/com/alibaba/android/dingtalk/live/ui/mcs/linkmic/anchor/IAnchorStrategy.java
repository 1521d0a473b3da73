/*
 * Declares only a nested listener interface, which has no methods of its own.
 */
package com.alibaba.android.dingtalk.live.ui.mcs.linkmic.anchor;

/**
 * The anchor side of a link-mic live.
 */
public interface IAnchorStrategy {

    interface OnLiveMemberRenderViewChangedListener {
    }
}
