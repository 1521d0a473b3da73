/*
 * Supplies the listener that the REST layer tells about refused access tokens.
 */
package com.alibaba.alimei.restfulapi.auth;

/**
 * The library caller's sign-in side, handed to AlimeiResfulApi.
 */
public interface AuthProvider {

    AuthLifecycleListener getAuthLifecycleListener();
}
