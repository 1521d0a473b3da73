/*
 * response(request, status) fixes the request and the status. Only the payload is optional, and it
 * stays null unless set.
 */
package com.selrovel.protocol.core;

/**
 * The answer to a Request, carrying its status and an optional payload.
 */
public class Response {

    /**
     * Keeps the request being answered, so a reply can be matched to it.
     */
    public final Request request;
    public final Constants.Status status;
    public final byte[] payload;

    Response(Builder builder) {
        request = builder.request;
        status = builder.status;
        payload = builder.payload;
    }

    public static Builder response(Request request, Constants.Status status) {
        Builder builder = new Builder();
        builder.request = request;
        builder.status = status;
        return builder;
    }

    public static class Builder {
        Request request;
        Constants.Status status;
        byte[] payload;

        public Builder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
