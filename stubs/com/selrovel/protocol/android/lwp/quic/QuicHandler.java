package com.selrovel.protocol.android.lwp.quic;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the QUIC transport engine, which can't be had here: it records that it was set up and
 * offers no QUIC link, so the client keeps to its plain long link.
 */
public class QuicHandler {

    public static volatile boolean initialized;

    public static void initQuic(Context context, Executor executor) {
        initialized = true;
    }
}
