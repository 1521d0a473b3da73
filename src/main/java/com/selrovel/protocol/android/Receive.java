/*
 * An asynchronous handler: the answer goes to the callback instead of being returned, so it can
 * arrive later or on another thread.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.lang.Callback;

/**
 * Receives an incoming message and answers it through the callback.
 */
public interface Receive<A, B> {

    void apply(A a, Callback<B> callback);
}
