/*
 * Subclasses implement the success and failure callbacks. getRequestBuilder returns a new builder
 * on each call, so options set for one request don't carry into the next.
 */
package com.alibaba.android.dingtalkbase.rpc;

import com.selrovel.protocol.core.Request;

/**
 * Callback of one RPC request. The service answers with the raw result or with an error, and it
 * builds the request from {@link #getRequestBuilder()}.
 */
public abstract class RequestCallback {
    public abstract void onLoadSuccess(Object result);

    public abstract void onException(String code, String reason, Throwable e);

    /** A new builder for each request; subclasses set their own options on it. */
    public Request.Builder getRequestBuilder() {
        return new Request.Builder();
    }
}
