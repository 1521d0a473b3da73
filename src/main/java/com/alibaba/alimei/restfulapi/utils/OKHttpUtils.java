/*
 * Lets callers drop every pooled connection to one host through the HTTP client's connection pool.
 */
package com.alibaba.alimei.restfulapi.utils;

import unnamed.OkHttpClient;

/**
 * Helpers for the HTTP client.
 */
public final class OKHttpUtils {

    private OKHttpUtils() {
    }

    /**
     * Drops the pool's open connections to the host.
     */
    public static void removeOkHttpConnect(OkHttpClient.ConnectionPool connectionPool, String host) {
        // connectionPool must not be null, because the call is made on it directly.
        connectionPool.evict(host);
    }
}
