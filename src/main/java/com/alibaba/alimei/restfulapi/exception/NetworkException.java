/*
 * Wraps the cause of a failed call, or describes the failure in a message. It is a checked
 * exception, so callers must handle it.
 */
package com.alibaba.alimei.restfulapi.exception;

/**
 * A call that did not get a usable reply: no network, an I/O failure or a broken transfer.
 */
public class NetworkException extends Exception {

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message) {
        super(message);
    }
}
