/*
 * Reads the extension_provider header and, only when it is present, overwrites the process-wide
 * provider switch. It then answers OK in every case.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.LWPSwitch;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.thread.IOExecutor;

/**
 * The "conf" command: applies the switches the server sends in the request's headers.
 */
public class ConfCommandHandler implements Receive<Request, Response> {

    public final IOExecutor executor;

    public ConfCommandHandler(IOExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void apply(Request request, Callback<Response> callback) {
        String provider = request.header("extension_provider");
        if (provider != null) {
            // parseBoolean ignores case and turns any other text, such as "1" or "yes", into
            // false, which turns the provider off.
            LWPSwitch.extensionProviderEnabled = Boolean.parseBoolean(provider);
        }
        callback.apply(Response.response(request, Constants.Status.OK).build());
    }
}
