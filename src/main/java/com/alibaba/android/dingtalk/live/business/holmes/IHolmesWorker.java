/*
 * A contract for a trace worker. CommonLiveActivity drives its implementation in this order:
 * subscribe with the trace data, traceBegin, traceEnd with the same key, then finish. Keys name
 * trace flows, and the map arguments carry the string parameters recorded with each entry.
 */
package com.alibaba.android.dingtalk.live.business.holmes;

import java.util.Map;

import unnamed.TraceData;

/**
 * A live trace worker: subscribes a trace, then records its begin, events, metadata and end.
 */
public interface IHolmesWorker {

    /** The key of the "holmes" config switch that turns this worker on. */
    String getConfigKey();

    void putExtraParams(String key, String k, String v);

    Map<String, String> getTraceBeginExtraParams(String key);

    String createTraceId();

    void subscribe(TraceData data);

    void addMetadata(String key, Map<String, String> params);

    void traceBegin(String key, Map<String, String> params);

    void traceEnd(String key, Map<String, String> params);

    void onEvent(String flowId, String key, Map<String, String> params);

    void finish();

    void onRealTimeCommitClose();
}
