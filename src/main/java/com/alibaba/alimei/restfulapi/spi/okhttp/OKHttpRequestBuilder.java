/*
 * Declares how each kind of API call is turned into something OkHttp can send: a GET URL string,
 * or a Request2 for plain, gateway, webmail, file and chunked-file posts. Every method takes the
 * account name, client factory and API method descriptor alongside the ServiceRequest, so an
 * implementation can resolve the host and path per account.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp;

import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.spi.FileWrapper;
import com.alibaba.alimei.restfulapi.spi.OpenApiMethods;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import unnamed.Request2;

public interface OKHttpRequestBuilder {

    /**
     * Returns only the URL string, not a request; callers must handle
     * UnsupportedEncodingException.
     */
    String buildHttpGetUrl(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) throws UnsupportedEncodingException;

    Request2 buildHttpPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest);

    /**
     * GatewayOKHttpImpl.doPost calls this on the default builder for every send, including each
     * redo.
     */
    Request2 buildGatewayPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest);

    Request2 buildWebmailHttpPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) throws UnsupportedEncodingException;

    /**
     * Takes files as FileWrapper values, while buildHttpPostWithFile2 takes plain File values.
     */
    Request2 buildHttpPostWithFile(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, Map<String, FileWrapper> originFiles, OnProgressListener onProgressListener) throws UnsupportedEncodingException;

    Request2 buildHttpPostWithFile2(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, Map<String, File> originFiles, OnProgressListener onProgressListener) throws UnsupportedEncodingException;

    Request2 buildHttpPostWithChunkedFile(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, long startPosition, long endPosition, Map<String, File> originFiles, OnProgressListener onProgressListener) throws UnsupportedEncodingException;
}
