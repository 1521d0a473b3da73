/*
 * An exception holding an optional Response, an error code, a message and a detail, each set
 * through its own one-argument method.
 */
package com.meizu.cloud.pushsdk.c.b;

import unnamed.Response;

/**
 * Exception that may carry a Response; the error code defaults to 0.
 */
public class a extends Exception {
    private int errorCode = 0;
    private String errorMessage;
    private String errorDetail;
    private Response response;

    public a() {
        super();
    }

    /**
     * No message or cause goes to Exception, so getMessage gives null; a() returns the response.
     */
    public a(Response response) {
        super();
        this.response = response;
    }

    public a(Throwable cause) {
        super(cause);
    }


    public int b() {
        return this.errorCode;
    }

    /**
     * Returns the value stored by b(String), not a(String).
     */
    public String c() {
        return this.errorMessage;
    }


    public Response a() {
        return this.response;
    }


    /**
     * Three methods share the name a: a(int) sets the code, a(String) sets the detail and a()
     * returns the response.
     */
    public void a(int errorCode) {
        this.errorCode = errorCode;
    }

    public void b(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void a(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
