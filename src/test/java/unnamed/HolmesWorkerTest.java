/*
 * Checks LiveHolmesWorker, which reports a trace flow through the HolmesInterface implementation.
 * The tests read back that implementation's subscriptions map and its list of record strings. The
 * worker acts only while the holmes live_trace_android switch is on; with the switch off, its
 * calls record nothing. tearDown resets the interface and clears the config, because both are
 * shared singletons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesSubscriptionType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolmesWorkerTest {

    private final HolmesInterface holmes = HolmesInterface.getInterfaceImpl();

    @After
    public void tearDown() {
        holmes.reset();
        GaeaConfigInterface.getInstance().clear();
    }

    /**
     * Module live, sub-module push and biz type anchor together form the prefix of a generated
     * trace id.
     */
    private static TraceData data(String traceId) {
        TraceData data = new TraceData();
        data.module = "live";
        data.subModule = "push";
        data.bizType = "anchor";
        data.traceId = traceId;
        return data;
    }

    @Test
    public void tracesAFlowFromSubscribeToFinish() {
        GaeaConfigInterface.getInstance().put("holmes", "live_trace_android", "true");
        LiveHolmesWorker worker = new LiveHolmesWorker();
        TraceData data = data(null);
        worker.subscribe(data);
        // With a null traceId, subscribe generates one that starts with module, sub-module and biz
        // type joined by underscores.
        assertTrue(data.traceId.startsWith("live_push_anchor_"));
        Map<String, String> begin = new HashMap<>();
        begin.put("room", "7");
        // Params given at traceBegin and added later through putExtraParams ride on later events
        // of the same flow, which is why the heart_beat record holds room=7 and stage=1.
        worker.traceBegin("flow", begin);
        worker.putExtraParams("flow", "stage", "1");
        worker.onEvent("flow", "heart_beat", null);
        // An event for a flow that was never begun produces no record.
        worker.onEvent("unknown", "dropped", null);
        worker.addMetadata("meta", null);
        worker.traceEnd("flow", null);
        worker.finish();
        List<String> kinds = new ArrayList<>();
        // Each record is read by its first and fourth space-separated words, for example "begin"
        // and "flow".
        for (String record : holmes.records) {
            kinds.add(record.split(" ")[0] + " " + record.split(" ")[3]);
        }
        assertEquals("[begin flow, event heart_beat, meta meta, end flow]", kinds.toString());
        String event = holmes.records.get(1);
        assertTrue(event, event.contains("event=heart_beat") && event.contains("room=7") && event.contains("stage=1"));
        assertTrue(holmes.records.get(2).contains("bizType=anchor"));
        // Exactly one realtime subscription is made, and finish marks it finished.
        assertEquals(1, holmes.subscriptions.size());
        HolmesInterface.Subscription subscription = holmes.subscriptions.values().iterator().next();
        assertEquals(HolmesSubscriptionType.SubscriptionTypeRealtime, subscription.type);
        assertTrue(subscription.finished);
    }

    @Test
    public void switchedOffWorkerCallsNothing() {
        LiveHolmesWorker worker = new LiveHolmesWorker();
        worker.subscribe(data("id"));
        worker.traceBegin("flow", null);
        // With the switch off, createTraceId returns an empty string.
        assertEquals("", worker.createTraceId());
        assertTrue(holmes.subscriptions.isEmpty());
        assertTrue(holmes.records.isEmpty());
    }

    @Test
    public void dualModeDropsTheRecordedSubscriptionUntilRealtimeCloses() {
        GaeaConfigInterface.getInstance().put("holmes", "live_trace_android", "true");
        // Dual subscribe is read from the live_config preferences, not from the Gaea config.
        RuntimeEnvironment.getApplication().getSharedPreferences("live_config", Context.MODE_PRIVATE).edit()
                .putBoolean("holmes_dual_subscribe_android", true).commit();
        LiveHolmesWorker worker = new LiveHolmesWorker();
        worker.subscribe(data("id"));
        // The assertions depend on the map's order: the recorded subscription comes first.
        List<HolmesInterface.Subscription> subscriptions = new ArrayList<>(holmes.subscriptions.values());
        assertEquals(HolmesSubscriptionType.SubscriptionTypeRecorded, subscriptions.get(0).type);
        // While realtime is open, the recorded subscription drops its submissions and the second
        // one submits.
        assertTrue(subscriptions.get(0).dropSubmit);
        assertFalse(subscriptions.get(1).dropSubmit);
        // Closing realtime swaps these roles: recorded now submits, while the second drops and is
        // finished.
        worker.onRealTimeCommitClose();
        assertFalse(subscriptions.get(0).dropSubmit);
        assertTrue(subscriptions.get(1).dropSubmit);
        assertTrue(subscriptions.get(1).finished);
        assertFalse(subscriptions.get(0).finished);
    }
}
