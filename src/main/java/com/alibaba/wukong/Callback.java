package com.alibaba.wukong;

/**
 * Result callback of the IM and RPC calls: a result, an error code with its reason, or progress.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
