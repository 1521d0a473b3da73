package com.selrovel.protocol.core;

/**
 * One request of the long-link protocol, made by its Builder.
 */
public class Request {
    private final int timeout;

    Request(Builder builder) {
        this.timeout = builder.timeout;
    }

    /** Milliseconds to wait for the answer; 0 keeps the default. */
    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        private int timeout;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
