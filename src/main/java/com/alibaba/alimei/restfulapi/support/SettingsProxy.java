/*
 * Keeps one base URL per domain type in a concurrent map, so threads can set and read URLs without
 * locking. A later setHostUrl for the same type replaces the earlier URL.
 */
package com.alibaba.alimei.restfulapi.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Setting: the base URL of the server for each domain type, such as "https://host/api".
 */
public final class SettingsProxy {

    private static final Map<String, String> sHostUrls = new ConcurrentHashMap<>();

    private SettingsProxy() {
    }

    public static void setHostUrl(String domainType, String hostUrl) {
        // A null domain type or a null URL throws NullPointerException, because ConcurrentHashMap
        // accepts no nulls.
        sHostUrls.put(domainType, hostUrl);
    }

    /**
     * Null when no URL is set for the domain type; every account shares the domain's URL.
     */
    public static String getHostUrl(String accountName, String domainType) {
        // The account name is ignored, so every account gets the URL of its domain type.
        return sHostUrls.get(domainType);
    }
}
