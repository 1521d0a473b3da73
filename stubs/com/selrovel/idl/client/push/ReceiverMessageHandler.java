package com.selrovel.idl.client.push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push engine's handler base, whose engine can't be had here. Each handler
 * registers itself under its topic when built; deliver() is the engine handing a decoded push of a
 * topic to its handler, with the callback that acks it.
 */
public abstract class ReceiverMessageHandler {

    public static final Map<String, ReceiverMessageHandler> handlers =
            new ConcurrentHashMap<String, ReceiverMessageHandler>();

    public final String topic;
    public final Class<?> modelClass;

    public ReceiverMessageHandler(String topic, Class<?> modelClass) {
        this.topic = topic;
        this.modelClass = modelClass;
        handlers.put(topic, this);
    }

    public abstract void onReceived(Object model, AckCallback callback);

    /**
     * Returns false when no handler holds the topic or the model is not of its type.
     */
    public static boolean deliver(String topic, Object model, AckCallback callback) {
        ReceiverMessageHandler handler = handlers.get(topic);
        if (handler == null || !handler.modelClass.isInstance(model)) {
            return false;
        }
        handler.onReceived(model, callback);
        return true;
    }

    public interface AckCallback {

        String getMid();

        void onAck(boolean failed);
    }
}
