/*
 * A sticky service that restarts the push worker when it gets the keep-alive action, but only once
 * the bootstrap reports it has started. It offers no binding.
 */
package com.selrovel.protocol.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrovel.protocol.LWPBootstrap;

/**
 * Receives the keep-alive intents and keeps the push worker running.
 */
public class LWPService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && LWPBootstrap.keepAliveAction.equals(intent.getAction())
                && LWPBootstrap.getInstance().isStarted()) {
            LWPBootstrap.getInstance().startWorker();
        }
        // START_STICKY asks the system to recreate the service after it is killed, and in that
        // case onStartCommand may get a null intent, which is why the null check above comes
        // first.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
