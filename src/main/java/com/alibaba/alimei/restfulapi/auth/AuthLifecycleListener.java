/*
 * Offers two forms of the invalid-token notice. One names the account's domain type and the other
 * names only the account; both answer through the listener.
 */
package com.alibaba.alimei.restfulapi.auth;

import com.alibaba.alimei.restfulapi.RPCListener;

/**
 * Told by the REST layer when the server refuses an account's access token; answers with a fresh
 * token through the listener.
 */
public interface AuthLifecycleListener {

    void onAccessTokenInvalid(String domainType, String accountName, RPCListener<String> listener);

    void onAccessTokenInvalid(String accountName, RPCListener<String> listener);
}
