/*
 * Generic over the result type, so progress carries partial data of that same type along with an
 * int progress value.
 */
package com.alibaba.wukong;

/**
 * Answer of an asynchronous IM call: the result, a failure with its code and reason, or progress.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
