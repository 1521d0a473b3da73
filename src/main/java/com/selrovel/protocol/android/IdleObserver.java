/*
 * Two callbacks, one for when an idle period begins and one for when it ends.
 */
package com.selrovel.protocol.android;

public interface IdleObserver {

    void onIdleStart();

    void onIdleStop();
}
