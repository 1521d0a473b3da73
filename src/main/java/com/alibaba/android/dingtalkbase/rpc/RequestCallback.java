package com.alibaba.android.dingtalkbase.rpc;

/**
 * Result of a request: the loaded object, or an error code with its message and cause.
 */
public abstract class RequestCallback {

    public abstract void onLoadSuccess(Object result);

    public abstract void onException(String code, String message, Throwable e);
}
