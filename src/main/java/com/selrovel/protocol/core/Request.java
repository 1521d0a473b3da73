/*
 * Requests are made only through request(uri) and the Builder, and the constructor copies the
 * builder's fields by reference. header returns null for a name that was never set.
 */
package com.selrovel.protocol.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One long-link request: a URI, its headers and a payload.
 */
public class Request {

    public final String uri;
    public final Map<String, String> headers;
    public final byte[] payload;
    public final int timeout;

    Request(Builder builder) {
        uri = builder.uri;
        // The map is shared with the builder, so headers added to the builder after build also
        // show up in the built request.
        headers = builder.headers;
        payload = builder.payload;
        timeout = builder.timeout;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public static Builder request(String uri) {
        return new Builder().uri(uri);
    }

    public static class Builder {
        String uri;
        Map<String, String> headers = new HashMap<String, String>();
        byte[] payload;
        int timeout;

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Setting the same name again keeps only the last value.
         */
        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
