/*
 * A one-method contract from Request to Response, so an implementation can be written as a lambda
 * and chained with others of the same shape.
 */
package com.meizu.cloud.pushsdk.c.c;

import java.io.IOException;

import unnamed.Request;
import unnamed.Response;

/**
 * Turns a Request into its Response; failures surface as IOException.
 */
public interface a {
    Response a(Request request)
            throws IOException;
}
