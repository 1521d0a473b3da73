package com.alibaba.android.dingtalkbase.rpc;

/**
 * The callback an RPC service answers: the loaded result, or a failure.
 */
public abstract class RequestCallback {
    public abstract void onLoadSuccess(Object result);

    public abstract void onException(String code, String message, Throwable e);
}
