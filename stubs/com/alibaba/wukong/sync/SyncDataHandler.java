package com.alibaba.wukong.sync;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sync engine's handler base, whose engine can't be had here. Each handler
 * registers itself under its biz type when built; deliver() is the engine handing a batch of that
 * type to its handler, with the ack the handler answers through.
 */
public abstract class SyncDataHandler<T> {

    public static final Map<Integer, SyncDataHandler<?>> handlers =
            new ConcurrentHashMap<Integer, SyncDataHandler<?>>();

    public final String topic;
    public final int bizType;
    public final Class<T> modelClass;

    public SyncDataHandler(String topic, int bizType, Class<T> modelClass) {
        this.topic = topic;
        this.bizType = bizType;
        this.modelClass = modelClass;
        handlers.put(bizType, this);
    }

    public abstract void onReceived(List<T> dataList, SyncAck ack);

    /**
     * Returns false when no handler holds the biz type.
     */
    @SuppressWarnings("unchecked")
    public static boolean deliver(int bizType, List<?> dataList, SyncAck ack) {
        SyncDataHandler<Object> handler = (SyncDataHandler<Object>) handlers.get(bizType);
        if (handler == null) {
            return false;
        }
        handler.onReceived((List<Object>) dataList, ack);
        return true;
    }
}
