/*
 * Callback for one REST call, generic in the parsed result type. A call with no data passes the
 * Void singleton as its result.
 */
package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;

/**
 * Receives one call's outcome: onSuccess then onPostExecute with the result, or one of the two
 * exceptions. T is the type that the reply is parsed into.
 */
public interface RpcCallback<T> {

    void onSuccess(T result);

    void onPostExecute(T result);

    void onServiceException(ServiceException e);

    void onNetworkException(NetworkException e);

    /**
     * The result of a call whose reply carries no data.
     */
    final class Void {

        /**
         * There is one shared instance and the constructor is private, so every data-less result
         * is this same object. Inside this interface, the name Void means this class, not
         * java.lang.Void.
         */
        private static final Void INSTANCE = new Void();

        private Void() {
        }

        public static Void instance() {
            return INSTANCE;
        }
    }
}
