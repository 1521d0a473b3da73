/*
 * Token hooks: URIs exempt from auth, whether to check a token, token supply and invalidation
 * notices, the auth URI and the auth outcome.
 */
package com.selrovel.protocol.android;

import java.util.List;

public interface TokenListener {

    List<String> noAuthUris();

    boolean tokenCheckRequired();

    void tokenRequired();

    void tokenInvalid();

    String token();

    void tokenAuthResult(AuthResult authResult);

    String authUri();

    enum AuthResult {
        OK, SERVER_ERROR, NOT_CHANGED, NOT_CONNECTED
    }

}
