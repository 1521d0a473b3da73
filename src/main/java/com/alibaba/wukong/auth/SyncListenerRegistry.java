/*
 * Keeps a static list of SyncListener objects and forwards CustomSyncMessage batches to them on
 * the UI thread. init runs once under the class lock; it creates the list and constructs a
 * CustomSyncPushHandler. addListener calls init, while notifyListeners and removeListener do
 * nothing until init has run.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.CallbackUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CustomSyncMessage;
import unnamed.SyncListener;

public class SyncListenerRegistry {

    public static volatile boolean initialized = false;
    public static List<SyncListener> listeners;

    public static List<SyncListener> getListeners() {
        return listeners;
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The list is assigned before the volatile flag, so readers that see initialized as true
        // find it set.
        listeners = new CopyOnWriteArrayList<>();

        // constructed only for its side effects
        new CustomSyncPushHandler();

        initialized = true;
    }

    public static void addListener(SyncListener listener) {
        init();
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void notifyListeners(final List<CustomSyncMessage> messages) {
        // A batch sent before init is dropped, even though CustomSyncPushHandler has already
        // acknowledged it.
        if (!initialized) {
            return;
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SyncListener listener : getListeners()) {
                    listener.onReceived(messages);
                }
            }
        });
    }

    public static void removeListener(SyncListener listener) {
        if (!initialized) {
            return;
        }
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}
