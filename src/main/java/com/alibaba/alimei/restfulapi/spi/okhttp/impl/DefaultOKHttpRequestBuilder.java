/*
 * Implements only the gateway form of request building. Every other method throws
 * UnsupportedOperationException, so a client that uses this builder can send only gateway posts.
 * The gateway request is filled on one builder in three steps (URL, then headers, then body)
 * before build runs.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp.impl;

import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.spi.FileWrapper;
import com.alibaba.alimei.restfulapi.spi.OpenApiMethods;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;
import com.alibaba.alimei.restfulapi.spi.okhttp.OKHttpFactory;
import com.alibaba.alimei.restfulapi.spi.okhttp.OKHttpRequestBuilder;
import com.alibaba.alimei.restfulapi.spi.okhttp.OKHttpRequestBuilderHelper;

import java.io.File;
import java.util.Map;

import unnamed.Request2;

/**
 * Builds the gateway's requests: host of the domain plus the method name, the request's headers and
 * its body. The other request forms are not served by this builder.
 */
public class DefaultOKHttpRequestBuilder implements OKHttpRequestBuilder {

    /**
     * The class has no fields, so this single shared instance serves every caller.
     */
    public static final OKHttpRequestBuilder defaultBuilder = new DefaultOKHttpRequestBuilder();

    @Override
    public Request2 buildGatewayPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) {
        StringBuilder urlBuilder = new StringBuilder();
        // The URL is whatever handleHostPrefix appends to urlBuilder from the account, the factory
        // and the method. Nothing is added to it afterwards.
        OKHttpRequestBuilderHelper.handleHostPrefix(accountName, okHttpFactory, urlBuilder, openApiMethods);
        Request2.Builder requestBuilder = new Request2.Builder().url(urlBuilder.toString());
        // Headers and body both go onto the same builder, and build runs only after both steps, so
        // the request carries both.
        OKHttpRequestBuilderHelper.buildHttpHeader(requestBuilder, serviceRequest);
        OKHttpRequestBuilderHelper.buildHttpBody(requestBuilder, serviceRequest);
        return requestBuilder.build();
    }

    @Override
    public String buildHttpGetUrl(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) {
        // The message uses the runtime class name. A subclass named MyBuilder that does not
        // override this method therefore reports "MyBuilder do not support buildHttpGetUrl".
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildHttpGetUrl");
    }

    @Override
    public Request2 buildHttpPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildHttpPost");
    }

    @Override
    public Request2 buildWebmailHttpPost(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildWebmailHttpPost");
    }

    @Override
    public Request2 buildHttpPostWithFile(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, Map<String, FileWrapper> originFiles, OnProgressListener onProgressListener) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildHttpPostWithFile");
    }

    @Override
    public Request2 buildHttpPostWithFile2(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, Map<String, File> originFiles, OnProgressListener onProgressListener) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildHttpPostWithFile2");
    }

    @Override
    public Request2 buildHttpPostWithChunkedFile(String accountName, OKHttpFactory okHttpFactory, OpenApiMethods openApiMethods, ServiceRequest serviceRequest, long startPosition, long endPosition, Map<String, File> originFiles, OnProgressListener onProgressListener) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support buildHttpPostWithChunkedFile");
    }
}
