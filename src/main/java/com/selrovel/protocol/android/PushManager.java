/*
 * start marks the worker running and, when a service intent was given, sets an inexact repeating
 * wakeup alarm that fires that intent about every fifteen minutes. stop clears the flag and
 * cancels the same alarm. A null service intent leaves only the flag changing.
 */
package com.selrovel.protocol.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/**
 * The keep-alive worker: while started, an alarm sends the keep-alive intent to the service.
 */
public class PushManager {

    public static final long KEEP_ALIVE_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    public final ConnectionManager connectionManager;
    public final Context context;
    public final PendingIntent serviceIntent;
    public final PendingIntent restartIntent;
    public volatile boolean running;

    public PushManager(ConnectionManager connectionManager, Context context,
                       PendingIntent serviceIntent, PendingIntent restartIntent) {
        this.connectionManager = connectionManager;
        this.context = context;
        this.serviceIntent = serviceIntent;
        this.restartIntent = restartIntent;
    }

    public void start() {
        running = true;
        if (serviceIntent != null) {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME_WAKEUP counts from boot, including time asleep, and wakes the
            // device. The first firing comes one interval after start, not at once. Calling start
            // again replaces the earlier alarm for the same PendingIntent.
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, serviceIntent);
        }
    }

    public void stop() {
        running = false;
        if (serviceIntent != null) {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(serviceIntent);
        }
    }
}
