package com.alibaba.alimei.restfulapi.spi;

/**
 * Builds the requests of a client that does not go through the HTTP client of OKHttpFactory.
 */
public interface HttpRequestBuilder {
}
