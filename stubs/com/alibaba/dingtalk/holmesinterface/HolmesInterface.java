package com.alibaba.dingtalk.holmesinterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trace service: it keeps the subscriptions it opens and the trace records it is
 * sent, in memory.
 */
public class HolmesInterface {

    private static final HolmesInterface INSTANCE = new HolmesInterface();

    /** An open or finished subscription. */
    public static final class Subscription {
        public final HolmesSubscriptionType type;
        public final String bizType;
        public final List<String> modules = new ArrayList<>();
        public boolean dropSubmit;
        public boolean finished;

        Subscription(HolmesSubscriptionType type, String bizType) {
            this.type = type;
            this.bizType = bizType;
        }
    }

    public final Map<Long, Subscription> subscriptions = new LinkedHashMap<>();

    /** Each record as "kind module/subModule traceId key [pairs]". */
    public final List<String> records = new ArrayList<>();

    public boolean debuggable;

    private long nextId = 1;

    public static HolmesInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public synchronized void reset() {
        subscriptions.clear();
        records.clear();
    }

    public synchronized long holmesStartSubscription(HolmesSubscriptionType type, String bizType) {
        long id = nextId++;
        subscriptions.put(id, new Subscription(type, bizType));
        return id;
    }

    public synchronized void holmesSubscribe(long id, String module, String subModule, HolmesLevel level) {
        Subscription subscription = subscriptions.get(id);
        if (subscription != null) {
            subscription.modules.add(module + "/" + subModule);
        }
    }

    public synchronized void holmesSetSubscriptionDropSubmit(long id, boolean drop) {
        Subscription subscription = subscriptions.get(id);
        if (subscription != null) {
            subscription.dropSubmit = drop;
        }
    }

    public synchronized void holmesFinishSubscription(long id) {
        Subscription subscription = subscriptions.get(id);
        if (subscription != null) {
            subscription.finished = true;
        }
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void holmesTraceMetaData(String module, String subModule, String traceId, String key, List<HolmesKeyValuePair> pairs) {
        record("meta", module, subModule, traceId, key, pairs);
    }

    public void holmesTraceBegin(String module, String subModule, String traceId, String key, List<HolmesKeyValuePair> pairs) {
        record("begin", module, subModule, traceId, key, pairs);
    }

    public void holmesTraceEnd(String module, String subModule, String traceId, String key, List<HolmesKeyValuePair> pairs) {
        record("end", module, subModule, traceId, key, pairs);
    }

    public void holmesTraceEvent(String module, String subModule, String traceId, String key, List<HolmesKeyValuePair> pairs) {
        record("event", module, subModule, traceId, key, pairs);
    }

    private synchronized void record(String kind, String module, String subModule, String traceId, String key,
                                     List<HolmesKeyValuePair> pairs) {
        records.add(kind + " " + module + "/" + subModule + " " + traceId + " " + key + " " + pairs);
    }
}
