/*
 * Supplies the OkHttp clients used for requests, one with its configured timeouts and one without.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp;

import unnamed.OkHttpClient;

public interface OKHttpFactory {

    /**
     * 获取okhttpclient
     */
    OkHttpClient getOKHttpClient();

    /**
     * 获取将设置的配置为空，无连接超时配置后的okhttpclient
     */
    OkHttpClient getOKHttpClientWithoutTimeout();

}
