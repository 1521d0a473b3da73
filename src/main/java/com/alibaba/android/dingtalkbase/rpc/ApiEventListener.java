package com.alibaba.android.dingtalkbase.rpc;

/**
 * Receives the outcome of a server call: its data, its progress, or the error code and reason.
 */
public interface ApiEventListener<T> {

    void onDataReceived(T data);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
