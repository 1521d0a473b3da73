package com.meizu.cloud.pushsdk.c.b;

import unnamed.Response;

/**
 * Exception that may carry a Response; the error code defaults to 0.
 */
public class a_2 extends Exception {
    private int b = 0;
    private String a;
    private String c;
    private Response d;

    public a_2() {
        super();
    }

    public a_2(Response response) {
        super();
        this.d = response;
    }

    public a_2(Throwable cause) {
        super(cause);
    }


    public int b() {
        return this.b;
    }

    /**
     * Returns the value stored by b(String), not a(String).
     */
    public String c() {
        return this.a;
    }


    public Response a() {
        return this.d;
    }


    public void a(int errorCode) {
        this.b = errorCode;
    }

    public void b(String errorMessage) {
        this.a = errorMessage;
    }

    public void a(String errorDetail) {
        this.c = errorDetail;
    }
}
