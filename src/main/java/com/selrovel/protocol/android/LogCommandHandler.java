/*
 * Parses the level header as an int and stores it in both Config and TraceLogger, then answers OK.
 * It answers BAD_REQUEST when the header is missing or is not a number.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.Config;
import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

/**
 * The "log" command: sets the log level from the request's "level" header.
 */
public class LogCommandHandler implements Receive<Request, Response> {

    @Override
    public void apply(Request request, Callback<Response> callback) {
        try {
            // parseInt also throws NumberFormatException for null, so a missing header lands in
            // the catch. Any int is accepted: for example, 6 (Log.ERROR) makes TraceLogger.i print
            // nothing.
            Config.FILE_LOG_LEVEL = Integer.parseInt(request.header("level"));
            TraceLogger.level = Config.FILE_LOG_LEVEL;
            callback.apply(Response.response(request, Constants.Status.OK).build());
        } catch (NumberFormatException e) {
            callback.apply(Response.response(request, Constants.Status.BAD_REQUEST).build());
        }
    }
}
