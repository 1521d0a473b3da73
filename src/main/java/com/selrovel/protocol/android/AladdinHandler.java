/*
 * Asks the extension for the VIP server URI, keeps it in a volatile field and answers OK with the
 * URI's text as the payload. Without an extension it answers SERVER_ERROR and leaves the kept URI
 * unchanged.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.thread.IOExecutor;

import java.net.URI;

/**
 * The "aladdin" command: works out the VIP server URI again from the extension.
 */
public class AladdinHandler implements Receive<Request, Response> {

    public final IOExecutor executor;
    public final Extension extension;
    public volatile URI vipServerUri;

    public AladdinHandler(IOExecutor executor, Extension extension) {
        this.executor = executor;
        this.extension = extension;
    }

    @Override
    public void apply(Request request, Callback<Response> callback) {
        if (extension == null) {
            callback.apply(Response.response(request, Constants.Status.SERVER_ERROR).build());
            return;
        }
        // The ipv6 flag is true only for the exact header text "true", so a missing header gives
        // false. A missing host header is passed on as null.
        vipServerUri = extension.vipServerUri("true".equals(request.header("ipv6")), request.header("host"));
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        callback.apply(Response.response(request, Constants.Status.OK)
                .payload(vipServerUri.toString().getBytes()).build());
    }
}
