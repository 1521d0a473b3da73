/*
 * Deserialises a gateway response body directly into the requested type with Gson, without a
 * resultCode envelope or any error-code check. Only the text path does work: the HttpResponse
 * variant throws UnsupportedOperationException and the HttpResponseData variant returns null.
 */
package com.alibaba.alimei.restfulapi.parser.gateway;

import android.text.TextUtils;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.support.ARFLogger;
import com.alibaba.alimei.restfulapi.support.TypeInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;

import unnamed.HttpResponseData;

/**
 * 基本解析类，这个类使用原数据把response的text转化为java对象
 */
public class BaseGatewayParser<T> extends HttpResponseParser<T> {

    private static final String TAG = "BaseGatewayParser";

    public BaseGatewayParser() {
        super(false);
    }

    public BaseGatewayParser(boolean isHandlerResultCode) {
        super(false);
    }

    @Override
    public T handleHttpResponseIncludeStatus(HttpResponse response, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(this.getClass().getName() + " do not support handleHttpResponseIncludeStatus");
    }

    /**
     * Returns null without reading the response data.
     */
    @Override
    public T handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException, IOException {
        return null;
    }

    @Override
    public T handleHttpResponseAsText(String responseContent, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        // Null or empty text is logged under TAG and yields null instead of an exception.
        if (TextUtils.isEmpty(responseContent)) {
            ARFLogger.e(TAG, "handleHttpResponseAsText fail for responseContent is empty");
            return null;
        }

        // Only the raw type from typeInfo is used, so the whole body must match that class;
        // malformed JSON makes Gson throw.
        return gsonInstance().fromJson(responseContent, typeInfo.getRawType());
    }
}
