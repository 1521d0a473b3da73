package com.alibaba.wukong.auth;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

import unnamed.HttpResponseData;
import unnamed.Request2;

/**
 * With the defaults a request is tried up to 4 times (1 + 3 retries). A 1000 ms sleep comes before
 * each retry, so all failing means at least 3 s of waiting.
 */
public class RetryInterceptor implements Interceptor {
    public int maxRetries = 3;
    public long retryDelayMillis = 1000L;

    @Override
    public HttpResponseData intercept(Chain chain) throws IOException {
        Request2 request = chain.request();

        HttpResponseData response = proceedSafely(chain, request);
        int retryNum = 0;
        // Non-2xx responses are closed and retried like exceptions. After the last attempt the
        // final response is returned, or its I/O error thrown.
        while ((response == null || !response.isSuccessful()) && retryNum < maxRetries) {
            if (response != null) {
                response.close();
            }
            try {
                TimeUnit.MILLISECONDS.sleep(retryDelayMillis);
                retryNum++;
                response = null;
            } catch (InterruptedException e) {
                // Restores the interrupt flag and surfaces it as an IOException, the only checked
                // type intercept may throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // a failed attempt leaves the response null; the last one's error is thrown
                if (retryNum >= maxRetries) {
                    throw e;
                }
            }
        }

        return response;
    }

    public final HttpResponseData proceedSafely(Chain chain, Request2 request) {
        try {
            return chain.proceed(request);
        } catch (IOException e) {
        }
        return null;
    }
}
