/*
 * Holds the gateway error's detail code and message. There are no setters, so only Gson's
 * reflection fills these fields.
 */
package com.alibaba.alimei.restfulapi.response.data.gateway;

/**
 * The gateway's error reply, read by Gson.
 */
public class BaseGatewayResult {

    private String detailErrorCode;

    private String message;

    public String getDetailErrorCode() {
        return detailErrorCode;
    }

    public String getMessage() {
        return message;
    }
}
