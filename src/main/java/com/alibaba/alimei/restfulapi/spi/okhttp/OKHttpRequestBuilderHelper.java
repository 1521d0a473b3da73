/*
 * Static helpers that fill a Request2.Builder from a ServiceRequest: they resolve the per-account
 * host from SettingsProxy, append the API method path, copy the request headers and set the body.
 * Header and body helpers touch separate parts of the builder, so they can run in either order.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp;

import android.text.TextUtils;

import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.spi.OpenApiMethods;
import com.alibaba.alimei.restfulapi.support.SettingsProxy;

import java.util.Map;

import unnamed.MediaType;
import unnamed.Request2;
import unnamed.RequestBody;

public class OKHttpRequestBuilderHelper {


    private static final String LANGUAGE = "lang";
    private static final String SESSION_ID = "sid";
    private static final String DEVICE_ID = "did";
    private static final String FINGER_PRINT = "fp";
    /**
     * Used both to strip a trailing slash from the host and to join host and method name.
     */
    public static final String SEPERATOR = "/";

    public static final String getHost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethod) {
        if (openApiMethod == null) {
            throw new IllegalArgumentException("illegal argument openApiMethod is null");
        }

        String result = SettingsProxy.getHostUrl(accountName, openApiMethod.domainType);
        if (!TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(result) && result.endsWith(SEPERATOR)) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    public static final void handleHostPrefix(String accountName, OKHttpFactory okHttpFactory, StringBuilder urlBuilder, OpenApiMethods openApiMethod) {
        urlBuilder.append(getHost(accountName,okHttpFactory,openApiMethod));
        if (openApiMethod == null) {
            throw new IllegalArgumentException("illegal argument openApiMethod is null");
        }

        String apiName = openApiMethod.getDefaultMethodName();
        if (!apiName.startsWith(SEPERATOR)) {
            urlBuilder.append(SEPERATOR);
        }
        urlBuilder.append(apiName);
    }

    /**
     * Does nothing for a null builder, null request or empty header map; otherwise each non-null
     * entry is added as a header.
     */
    public static void buildHttpHeader(Request2.Builder requestBuilder, ServiceRequest serviceRequest) {
        if (requestBuilder == null) {
            return;
        }
        if (serviceRequest == null) {
            return;
        }
        Map<String, String> header = serviceRequest.buildRequestHeader();
        if (header == null || header.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : header.entrySet()) {
            if (entry == null) {
                continue;
            }
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Each map key is a media type and its value the content, so {"application/json": "{...}"}
     * becomes a JSON POST body. An empty or null map leaves the builder without a method or body.
     */
    public static void buildHttpBody(Request2.Builder requestBuilder, ServiceRequest serviceRequest) {
        if (requestBuilder == null) {
            return;
        }
        if (serviceRequest == null) {
            return;
        }
        Map<String, String> body = serviceRequest.buildBody();
        if (body == null || body.isEmpty()) {
            return;
        }

        // only the first entry becomes the request body
        for (Map.Entry<String, String> entry : body.entrySet()) {
            if (entry == null) {
                break;
            }
            requestBuilder.method("POST", RequestBody.create(MediaType.parse(entry.getKey()), entry.getValue()));
            break;
        }
    }

}
