/*
 * Holds two independent static registries: a list of PushListener objects that receive PushEvent
 * batches, and a map from handler name to PushHandler that routes each PushMessage. Both deliver
 * on the UI thread through CallbackUtils.runOnUiThread. The listener list is created by init,
 * which addListener calls, so removeListener and notifyListeners do nothing until then. The
 * handler map is created on the first registerHandler call, and messages dispatched before that
 * are dropped.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.CallbackUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PushEvent;
import unnamed.PushHandler;
import unnamed.PushListener;
import unnamed.PushMessage;

public class PushDispatcher {

    public static volatile boolean initialized = false;
    public static List<PushListener> listeners;

    public static List<PushListener> getListeners() {
        return listeners;
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The list is assigned before the volatile flag is set, so a thread that reads initialized
        // as true also sees a non-null list.
        listeners = new CopyOnWriteArrayList<>();

        // constructed only for its side effects
        new PushBootstrap();

        initialized = true;
    }

    public static Map<String, PushHandler> handlersByName;

    public static synchronized void initHandlerMap() {
        if (handlersByName == null) {
            handlersByName = new ConcurrentHashMap<>();
        }
    }

    public static void addListener(PushListener listener) {
        init();
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void removeListener(PushListener listener) {
        if (!initialized) {
            return;
        }
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public static void notifyListeners(final List<PushEvent> events) {
        if (!initialized) {
            return;
        }
        if (events == null || events.isEmpty()) {
            return;
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (PushListener listener : getListeners()) {
                    listener.onReceived(events);
                }
            }
        });
    }

    public static void registerHandler(PushHandler handler) {
        initHandlerMap();
        if (handler == null) {
            return;
        }
        // put replaces any handler already registered under the same name.
        handlersByName.put(handler.getName(), handler);
    }

    public static void unregisterHandler(PushHandler handler) {
        if (handler == null ||
                handlersByName == null) {
            return;
        }
        // Removal is by name, so it removes whichever handler currently holds that name.
        handlersByName.remove(handler.getName());
    }

    public static void dispatchMessage(final PushMessage msg) {
        if (handlersByName == null || msg == null) {
            return;
        }
        final PushHandler handler = handlersByName.get(msg.name);
        if (handler == null) {
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onReceived(msg);
            }
        });
    }
}
