/*
 * Base of a mail-service request. A subclass supplies the body, and the headers come from the
 * stored access token, so setAccessToken must run before buildRequestHeader for the token to be
 * sent.
 */
package com.alibaba.alimei.restfulapi.request;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the mail service: its headers, with the account's access token, and its body.
 */
public abstract class ServiceRequest {

    public static final String HEADER_AUTHORIZATION = "Authorization";

    protected String mAccessToken;

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * Handed to the reply's parser with the reply; none by default.
     */
    public Object getRequestResultReference() {
        return null;
    }

    /**
     * The access token goes as "Authorization: Bearer token" when the request holds one.
     */
    public Map<String, String> buildRequestHeader() {
        // A new map is built on each call, so a caller may add headers to it without affecting
        // later builds.
        Map<String, String> header = new HashMap<>();
        // Without a token the map is empty and no Authorization header is sent; the token "abc"
        // gives "Bearer abc".
        if (mAccessToken != null) {
            header.put(HEADER_AUTHORIZATION, "Bearer " + mAccessToken);
        }
        return header;
    }

    /**
     * The body: its media type mapped to its content.
     */
    public abstract Map<String, String> buildBody();
}
