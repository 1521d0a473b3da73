/*
 * Receives a bus Event with its payload typed Object, so the listener casts it according to the
 * event.
 */
package com.alibaba.android.avbase.event;

public interface IEventListener {

    void onEvent(Event event, Object data);
}
