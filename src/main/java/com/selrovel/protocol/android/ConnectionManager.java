/*
 * Stores the long link's collaborators in final fields and, as a side effect of construction, sets
 * IdleService's static enable flag. destroy marks the manager destroyed and stops the timer of the
 * shared IdleService instance. Nothing clears the flag afterwards, so a destroyed manager stays
 * destroyed.
 */
package com.selrovel.protocol.android;

import android.app.PendingIntent;
import android.content.Context;

import com.selrovel.protocol.thread.IOExecutor;

/**
 * Holds what the long link runs with. Building it turns on the link's idle detection.
 */
public class ConnectionManager {

    public final IOExecutor executor;
    public final Extension extension;
    public final AladdinHandler aladdinHandler;
    public final Context context;
    public final PendingIntent serviceIntent;
    public final PendingIntent restartIntent;
    /**
     * Volatile, so a destroy on one thread is seen by readers on another.
     */
    public volatile boolean destroyed;

    public ConnectionManager(IOExecutor executor, Extension extension, AladdinHandler aladdinHandler,
                             Context context, PendingIntent serviceIntent, PendingIntent restartIntent) {
        this.executor = executor;
        this.extension = extension;
        this.aladdinHandler = aladdinHandler;
        this.context = context;
        this.serviceIntent = serviceIntent;
        this.restartIntent = restartIntent;
        IdleService.sEnabled = true;
    }

    public void destroy() {
        destroyed = true;
        IdleService.getInstance().stopTimer();
    }
}
