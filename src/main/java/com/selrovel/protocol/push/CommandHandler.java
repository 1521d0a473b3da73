/*
 * A static, thread-safe map from command name to handler is shared by all instances, and register
 * adds or replaces an entry. apply answers NOT_FOUND at once when cmd is missing or unknown.
 * Otherwise it posts a task to the executor, where the chosen handler runs and answers through the
 * same callback.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.thread.IOExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves "/push/lwp": hands each command, named by the request's "cmd" header, to the handler
 * registered under that name, on the IO executor.
 */
public class CommandHandler implements Receive<Request, Response> {

    public static final Map<String, Receive<Request, Response>> handlers =
            new ConcurrentHashMap<String, Receive<Request, Response>>();

    public final IOExecutor executor;

    public CommandHandler(IOExecutor executor) {
        this.executor = executor;
    }

    public static void register(String name, Receive<Request, Response> handler) {
        handlers.put(name, handler);
    }

    @Override
    public void apply(final Request request, final Callback<Response> callback) {
        String cmd = request.header("cmd");
        // ConcurrentHashMap rejects null keys, so a missing cmd header has to be caught before
        // get.
        final Receive<Request, Response> handler = cmd == null ? null : handlers.get(cmd);
        if (handler == null) {
            callback.apply(Response.response(request, Constants.Status.NOT_FOUND).build());
            return;
        }
        // For example, cmd "log" posts a task named "cmd-log" with no delay, and apply returns
        // before the handler runs.
        executor.post(new IOExecutor.Task("cmd-" + cmd) {
            @Override
            public void run() {
                handler.apply(request, callback);
            }
        });
    }
}
