/*
 * Wraps the holmes tracing interface for one trace context: subscribe opens holmes subscriptions
 * and stores the TraceData, then traceBegin, onEvent, addMetadata and traceEnd report under that
 * data's module, subModule and traceId. Open flows live in extraParams, keyed by the flow key
 * given to traceBegin. onEvent and traceEnd only act on a key that traceBegin stored, and finish
 * closes the subscriptions and clears those flows. Most calls return early when the config entry
 * from getConfigKey() is not true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.live.business.holmes.IHolmesWorker;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.HolmesLevel;
import com.alibaba.dingtalk.holmesinterface.HolmesSubscriptionType;
import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHolmesWorker implements IHolmesWorker {

    /**
     * Ids returned by holmesStartSubscription. Which of the two get set depends on the flags read
     * in subscribe, and finish and onRealTimeCommitClose close them. An id never assigned stays 0.
     */
    private long realtimeSubscriptionId;
    private long recordedSubscriptionId;
    /**
     * Set by subscribe and not cleared by finish, so it also guards against a second subscribe.
     * Every trace call reads module, subModule, bizType and traceId from it.
     */
    private TraceData traceData;
    /**
     * Maps a flow key to that flow's traceBegin params, which may be null. The key's presence
     * marks the flow as begun; traceEnd removes it and finish clears all keys.
     */
    private final Map<String, Map<String, String>> extraParams = new HashMap<>();

    @Override
    public void putExtraParams(String key, String k, String v) {
        // Only adds to a flow that has begun with a non-null params map; any other key is ignored.
        // The added pair is merged into each later onEvent of that flow.
        if (key != null && extraParams.containsKey(key)) {
            Map<String, String> params = extraParams.get(key);
            if (params != null) {
                params.put(k, v);
            }
        }
    }

    @Override
    public Map<String, String> getTraceBeginExtraParams(String key) {
        if(key == null) {
            return null;
        }
        // Returns the stored map itself, so changes the caller makes show up in later onEvent
        // calls. Gives null for an unknown key or for a flow begun with null params.
        return extraParams.get(key);
    }

    @Override
    public String createTraceId() {
        if (isHolmesDisabled()) {
            return "";
        }

        TraceData traceData = this.traceData;
        if (traceData == null) {
            HolmesLogger.log("holmes crateTraceId traceData = null");
            return "";
        }

        // Example: module "live", subModule "room", bizType "class" and time 1000 give
        // "live_room_class_1000". Ids from the same TraceData differ only in the millisecond
        // suffix.
        String traceId = StringUtils.concat(traceData.module, "_",
                                      traceData.subModule, "_",
                                      traceData.bizType, "_",
                                      Long.valueOf(AppUtils.currentTimeMillis()));
        HolmesLogger.log("holmes [createTraceId], id = ", traceId);
        return traceId;
    }

    @Override
    public void subscribe(TraceData data) {
        if (isHolmesDisabled()) {
            return;
        }

        // Only the first effective subscribe per worker opens subscriptions.
        if (this.traceData != null) {
            HolmesLogger.log("holmes already subscribe");
            return;
        }

        HolmesInterface holmes = HolmesInterface.getInterfaceImpl();

        // Dual mode opens a recorded and a realtime subscription, both at info level, and marks
        // the recorded one drop-submit until onRealTimeCommitClose clears that.
        if (LiveConfig.isHolmesDualSubscribeEnabled()) {
            recordedSubscriptionId = holmes.holmesStartSubscription(HolmesSubscriptionType.SubscriptionTypeRecorded, data.bizType);
            realtimeSubscriptionId = holmes.holmesStartSubscription(HolmesSubscriptionType.SubscriptionTypeRealtime, data.bizType);

            holmes.holmesSubscribe(recordedSubscriptionId, data.module, data.subModule, HolmesLevel.HolmesLevelInfo);
            holmes.holmesSubscribe(realtimeSubscriptionId, data.module, data.subModule, HolmesLevel.HolmesLevelInfo);

            HolmesInterface.getInterfaceImpl().holmesSetSubscriptionDropSubmit(recordedSubscriptionId, true);
            HolmesLogger.log("BaseHolmesWorker: Subscribe realtime and file, default drop for file");
        } else {
            // Otherwise only one subscription is opened: realtime, or recorded when the
            // disable_holmes_realtime_android switch is on. finish reads the same flags to pick
            // the id to close.
            if (!LiveConfig.isSwitchOn("disable_holmes_realtime_android")) {
                realtimeSubscriptionId = holmes.holmesStartSubscription(HolmesSubscriptionType.SubscriptionTypeRealtime, data.bizType);
                holmes.holmesSubscribe(realtimeSubscriptionId, data.module, data.subModule, HolmesLevel.HolmesLevelInfo);
            } else {
                recordedSubscriptionId = holmes.holmesStartSubscription(HolmesSubscriptionType.SubscriptionTypeRecorded, data.bizType);
                holmes.holmesSubscribe(recordedSubscriptionId, data.module, data.subModule, HolmesLevel.HolmesLevelInfo);
            }

            HolmesLogger.log("holmes [subscribe]");
        }

        holmes.setDebuggable(Doraemon.getRunningMode() == Doraemon.MODE_DEBUG);

        // Must come before createTraceId, which reads this.traceData and returns "" while it is
        // null. The caller's object is kept and its traceId may be written.
        traceData = data;

        if (TextUtils.isEmpty(traceData.traceId)) {
            traceData.traceId = createTraceId();
        }
    }

    @Override
    public void addMetadata(String key, Map<String, String> params) {
        if (isHolmesDisabled()) {
            return;
        }

        TraceData traceData = this.traceData;
        if (traceData == null) {
            HolmesLogger.log("holmes addMetadata, traceData = null");
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // The caller's map is changed, and any bizType the caller put in is overwritten.
        params.put("bizType", traceData.bizType);

        List<HolmesKeyValuePair> pairs = toKeyValuePairs(params);

        HolmesLogger.log("holmes [addMetadata]");
        HolmesInterface.getInterfaceImpl().holmesTraceMetaData(traceData.module, traceData.subModule, traceData.traceId, key, pairs);
    }

    @Override
    public void traceBegin(String key, Map<String, String> params) {
        if (isHolmesDisabled()) {
            return;
        }

        // A repeated traceBegin for an open key is ignored. This check runs before the traceData
        // check, so a key is stored only when holmesTraceBegin was called.
        if (extraParams.containsKey(key)) {
            HolmesLogger.log("holmes already traceBegin ", key);
            return;
        }

        TraceData traceData = this.traceData;
        if (traceData == null) {
            HolmesLogger.log("holmes traceBegin traceData = null");
            return;
        }

        HolmesLogger.log("holmes [traceBegin] ", key);
        HolmesInterface.getInterfaceImpl().holmesTraceBegin(traceData.module, traceData.subModule, traceData.traceId, key, toKeyValuePairs(params));
        // Stored even when params is null; that still marks the flow as begun.
        extraParams.put(key, params);
    }

    @Override
    public void traceEnd(String key, Map<String, String> params) {
        if (isHolmesDisabled()) {
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // local_time goes into the caller's map before the flow check, so the map is changed even
        // when the end is then skipped.
        params.put("local_time", String.valueOf(AppUtils.currentTimeMillis()));

        List<HolmesKeyValuePair> traceEndParam = toKeyValuePairs(params);
        // An end without a matching begin is dropped, so each begun flow ends once.
        if(!extraParams.containsKey(key)) {
            HolmesLogger.log("holmes traceEnd not contain flow = ", key);
            return;
        }

        TraceData traceData = this.traceData;
        if (traceData == null) {
            HolmesLogger.log("holmes traceEnd traceData = null");
            return;
        }

        HolmesLogger.log("holmes [traceEnd] ", key);
        HolmesInterface.getInterfaceImpl().holmesTraceEnd(traceData.module, traceData.subModule, traceData.traceId, key, traceEndParam);
        extraParams.remove(key);
    }

    @Override
    public void onEvent(String flowId, String key, Map<String, String> params) {
        if (isHolmesDisabled()) {
            return;
        }

        if (!extraParams.containsKey(flowId)) {
            HolmesLogger.log(flowId, "holmes does't traceBegin ", flowId);
            return;
        }

        TraceData traceData = this.traceData;
        if (traceData == null) {
            HolmesLogger.log("holmes onEvent traceData = null");
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        }
        params.put("local_time", String.valueOf(AppUtils.currentTimeMillis()));
        params.put("event", key);
        // Begin params are merged last and override event params of the same name, local_time and
        // event included. Example: begin {room=7} with event {room=9} sends room=7.
        Map<String, String> flowExtraParams = extraParams.get(flowId);
        if (flowExtraParams != null) {
            params.putAll(flowExtraParams);
        }

        // heart_beat skips only the local log line; it is still sent.
        if (!TextUtils.equals("heart_beat", key)) {
            HolmesLogger.log("holmes [onEvent] ", key);
        }
        HolmesInterface.getInterfaceImpl().holmesTraceEvent(traceData.module, traceData.subModule, traceData.traceId, key, toKeyValuePairs(params));
    }

    @Override
    public void finish() {
        if (isHolmesDisabled()) {
            return;
        }

        if (LiveConfig.isHolmesDualSubscribeEnabled()) {
            HolmesInterface.getInterfaceImpl().holmesFinishSubscription(recordedSubscriptionId);
            HolmesInterface.getInterfaceImpl().holmesFinishSubscription(realtimeSubscriptionId);
            HolmesLogger.log("BaseHolmesWorker finish subscribe realtime and file");
        } else {
            if (!LiveConfig.isSwitchOn("disable_holmes_realtime_android")) {
                HolmesInterface.getInterfaceImpl().holmesFinishSubscription(realtimeSubscriptionId);
            } else {
                HolmesInterface.getInterfaceImpl().holmesFinishSubscription(recordedSubscriptionId);
            }
            HolmesLogger.log("holmes [finish]");
        }

        // Only open flows are cleared; traceData is kept.
        extraParams.clear();
    }

    private boolean isHolmesDisabled() {
        // Read on every call from config group "holmes", defaulting to false, so a missing entry
        // disables the worker and a change applies from the next call.
        boolean enabled = GaeaConfigInterface.getBoolean(GaeaConfigInterface.getInstance(), "holmes", getConfigKey(), false);
        return !enabled;
    }

    /**
     * A null map gives an empty list and null values become "". Pair order follows the map's
     * iteration order.
     */
    private static List<HolmesKeyValuePair> toKeyValuePairs(Map<String, String> map) {
        List<HolmesKeyValuePair> pairs = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                pairs.add(new HolmesKeyValuePair(entry.getKey(), entry.getValue() != null
                                                                  ? entry.getValue() : ""));
            }
        }
        return pairs;
    }

    @Override
    public void onRealTimeCommitClose() {
        // Dual mode only: the recorded subscription stops dropping its submission, while realtime
        // is set to drop and finished. The recorded one stays open until finish.
        if (!LiveConfig.isHolmesDualSubscribeEnabled()) {
            return;
        }

        HolmesLogger.log("BaseHolmesWorker real time drop and finish");
        HolmesInterface.getInterfaceImpl().holmesSetSubscriptionDropSubmit(recordedSubscriptionId, false);
        HolmesInterface.getInterfaceImpl().holmesSetSubscriptionDropSubmit(realtimeSubscriptionId, true);
        HolmesInterface.getInterfaceImpl().holmesFinishSubscription(realtimeSubscriptionId);
    }
}
