/*
 * Delivers an asynchronous result: onSuccess with the value, or onException with an error code and
 * a message.
 */
package com.alibaba.alimei.restfulapi;

/**
 * Answer of an asynchronous request to the library's caller, such as a token refresh.
 */
public interface RPCListener<T> {

    void onException(int errorCode, String msg);

    void onSuccess(T result);
}
