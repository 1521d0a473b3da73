/*
 * A no-argument callback, so the heartbeat itself carries no data to the listener.
 */
package com.selrovel.protocol.android;

public interface HeartBeatListener {

    void onHeartBeat();
}
