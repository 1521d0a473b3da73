/*
 * Builds both clients once, when the factory is constructed, and returns the same two objects on
 * every call. Every request through one factory therefore uses the same client instances.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp.impl;

import com.alibaba.alimei.restfulapi.spi.okhttp.OKHttpFactory;

import java.util.concurrent.TimeUnit;

import unnamed.OkHttpClient;

/**
 * The app's HTTP clients for the mail REST layer: one with 30 s timeouts, one without timeouts.
 */
public class DefaultOKHttpFactory implements OKHttpFactory {

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Zero for the connect, read and write timeouts removes each limit, so a long transfer is
     * never cut off by a timer.
     */
    private final OkHttpClient mClientWithoutTimeout = new OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .build();

    @Override
    public OkHttpClient getOKHttpClient() {
        return mClient;
    }

    @Override
    public OkHttpClient getOKHttpClientWithoutTimeout() {
        return mClientWithoutTimeout;
    }
}
