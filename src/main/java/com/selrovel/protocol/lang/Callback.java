/*
 * A one-method sink for a single value; Receive uses it to hand back answers asynchronously.
 */
package com.selrovel.protocol.lang;

public interface Callback<T> {

    void apply(T t);
}
