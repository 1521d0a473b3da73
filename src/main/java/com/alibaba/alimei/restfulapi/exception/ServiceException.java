/*
 * Carries a server-side failure: its code, its text, and whether the code is an HTTP status. The
 * shorter constructors pass a null cause, and the two-argument one treats the code as a result
 * code of the reply.
 */
package com.alibaba.alimei.restfulapi.exception;

/**
 * A call that reached the server and failed: an HTTP status (isHttpStatus true) or a result code of
 * the reply, with its message and the reply's error data.
 */
public class ServiceException extends Exception {

    private final int mResultCode;

    private final String mResultMsg;

    private final boolean mIsHttpStatus;

    /**
     * The only mutable field. It stays null until setErrorData runs after construction.
     */
    private Object mErrorData;

    public ServiceException(int resultCode, String resultMsg) {
        this(resultCode, resultMsg, null, false);
    }

    public ServiceException(int resultCode, String resultMsg, boolean isHttpStatus) {
        this(resultCode, resultMsg, null, isHttpStatus);
    }

    public ServiceException(int resultCode, String resultMsg, Throwable cause, boolean isHttpStatus) {
        // The message joins code and text with a colon, so code 404 with "Not Found" reads
        // "404:Not Found".
        super(resultCode + ":" + resultMsg, cause);
        this.mResultCode = resultCode;
        this.mResultMsg = resultMsg;
        this.mIsHttpStatus = isHttpStatus;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public boolean isHttpStatus() {
        return mIsHttpStatus;
    }

    public Object getErrorData() {
        return mErrorData;
    }

    public void setErrorData(Object errorData) {
        this.mErrorData = errorData;
    }
}
