/*
 * Shares one default Gson instance, created when the class loads. Gson instances are thread-safe,
 * so callers may use it concurrently.
 */
package com.alibaba.alimei.restfulapi.support;

import com.google.gson.Gson;

/**
 * The Gson instance that the REST layer shares.
 */
public final class GsonTools {

    private static final Gson GSON = new Gson();

    private GsonTools() {
    }

    public static Gson getGsonInstance() {
        return GSON;
    }
}
