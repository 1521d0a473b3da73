package com.selrovel.protocol.android;

import com.selrovel.protocol.android.agent.Agent;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the long-link transport and its server, which can't be had here. It keeps the
 * subscriptions the client makes and the agent it announces; deliver() is the server sending a
 * request down the link to the subscriber of its URI. The server clock is this machine's.
 */
public class LWP {

    public static final Map<String, Receive<Request, Response>> subscriptions =
            new ConcurrentHashMap<String, Receive<Request, Response>>();

    private static volatile Agent agent;

    public static void subscribe(String uri, Receive<Request, Response> receive) {
        subscriptions.put(uri, receive);
    }

    /**
     * A request with no subscriber is answered NOT_FOUND.
     */
    public static void deliver(Request request, Callback<Response> callback) {
        Receive<Request, Response> receive = subscriptions.get(request.uri);
        if (receive == null) {
            callback.apply(Response.response(request, Constants.Status.NOT_FOUND).build());
            return;
        }
        receive.apply(request, callback);
    }

    public static Agent getAgent() {
        return agent;
    }

    public static void setAgent(Agent agent) {
        LWP.agent = agent;
    }

    public static long currentServerTime() {
        return System.currentTimeMillis();
    }
}
