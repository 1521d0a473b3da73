/*
 * A generic callback. onProgress passes untyped data with a progress number.
 */
package com.alibaba.android.dingtalkbase.rpc;

/**
 * Receives the result of an app API call: the data, or an error code and message.
 */
public interface ApiEventListener<T> {
    void onDataReceived(T data);

    void onException(String code, String reason);

    void onProgress(Object data, int progress);
}
