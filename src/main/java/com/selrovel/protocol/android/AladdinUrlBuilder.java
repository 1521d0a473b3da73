/*
 * Appends a five-slot format string for String.format to the base URL, using "&" when the URL
 * already has a "?" and "?" otherwise. For example, a null URL gives
 * ".../vip?appkey=%s&vhost=%s&ver=%s&cid=%s&%s".
 */
package com.selrovel.protocol.android;

/**
 * Builds the format of the VIP server URI: app key, vhost, version, client id and query.
 */
public class AladdinUrlBuilder {

    public static final String DEFAULT_URL = "https://vip.service.example/vip";

    public static String build(String aladdinUrl) {
        String url = aladdinUrl == null ? DEFAULT_URL : aladdinUrl;
        return url + (url.contains("?") ? "&" : "?") + "appkey=%s&vhost=%s&ver=%s&cid=%s&%s";
    }
}
