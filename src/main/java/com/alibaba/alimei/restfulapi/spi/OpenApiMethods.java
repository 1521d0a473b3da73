/*
 * Holds an immutable pair: a public domain type and a method name, which is read through
 * getDefaultMethodName. Both are fixed at construction.
 */
package com.alibaba.alimei.restfulapi.spi;

/**
 * One server method: the domain type whose host serves it and its name, the path under the host.
 */
public class OpenApiMethods {

    public final String domainType;

    private final String mMethodName;

    public OpenApiMethods(String domainType, String methodName) {
        this.domainType = domainType;
        this.mMethodName = methodName;
    }

    public String getDefaultMethodName() {
        return mMethodName;
    }
}
