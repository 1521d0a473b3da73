/*
 * Receives a LiveAction with its payload typed Object, which the listener casts.
 */
package com.alibaba.android.avbase.event;

public interface ILiveActionListener {

    void onLiveAction(LiveAction liveAction, Object data);
}
