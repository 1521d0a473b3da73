/*
 * Keeps one MergeGroup per task key in a static map whose lock guards every group.
 * executeMergeTask registers a request and sends only new ids; complete and fail are called when a
 * sent batch ends; takeReady hands finished requests their items. Callbacks run after the lock is
 * released, so none runs while the map is locked.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Merge engine of the RPC APIs. Tasks with one key share the ids in flight: a task sends only the
 * ids that no other task of its key is waiting for, and each task gets the items of its own ids
 * once none of them is in flight any more.
 */
public class RpcService {
    /**
     * inFlight holds ids sent and not yet answered, ready holds answered items by id until no
     * request waits, and waiting lists the requests not yet served.
     */
    static final class MergeGroup {
        final Set<Object> inFlight = new HashSet<>();
        final Map<Object, Object> ready = new HashMap<>();
        final List<MergeRequest> waiting = new ArrayList<>();
    }

    /**
     * A group is created on first use of its key and never removed from the map.
     */
    private static final Map<Object, MergeGroup> GROUPS = new HashMap<>();

    public void executeMergeTask(IRPCIDsTask task) {
        MergeRequest request = task.getRPCRequest();
        List<Object> missing = new ArrayList<>();
        Map<MergeRequest, List<Object>> done;
        synchronized (GROUPS) {
            MergeGroup group = GROUPS.get(task.getUniKey());
            if (group == null) {
                group = new MergeGroup();
                GROUPS.put(task.getUniKey(), group);
            }
            request.group = group;
            request.ids = task.getIDs();
            for (Object id : request.ids) {
                // Duplicates within the task's own ids are sent once, and ids already in flight
                // for another task are not sent again.
                if (!group.inFlight.contains(id) && !missing.contains(id)) {
                    missing.add(id);
                }
            }
            group.inFlight.addAll(missing);
            request.sent = missing;
            group.waiting.add(request);
            // Example: A asks for 1 and 2 and sends both; B then asks for 2 and 3 and sends only
            // 3. If B's reply comes first, B still waits on 2; A's reply then serves A with 1, 2
            // and B with 2, 3.
            done = takeReady(group);
        }
        // With no new ids nothing is sent; a task with no ids at all is served at once with an
        // empty list.
        if (!missing.isEmpty()) {
            task.onExecute(request, missing);
        }
        notifyReady(done);
    }

    static void complete(MergeRequest request, List items) {
        Map<MergeRequest, List<Object>> done;
        synchronized (GROUPS) {
            MergeGroup group = request.group;
            for (Object item : (List<Object>) items) {
                // Items whose id is null are not stored, so no request receives them.
                Object id = request.getItemId(item);
                if (id != null) {
                    group.ready.put(id, item);
                }
            }
            group.inFlight.removeAll(request.sent);
            done = takeReady(group);
        }
        notifyReady(done);
    }

    static void fail(MergeRequest request, String code, String reason) {
        List<MergeRequest> failed = new ArrayList<>();
        Map<MergeRequest, List<Object>> done;
        synchronized (GROUPS) {
            MergeGroup group = request.group;
            // Every waiting request that shares any failed id gets onError, the failing request
            // included, since its sent ids are among its own ids.
            group.inFlight.removeAll(request.sent);
            for (Iterator<MergeRequest> it = group.waiting.iterator(); it.hasNext(); ) {
                MergeRequest waiting = it.next();
                for (Object id : waiting.ids) {
                    if (request.sent.contains(id)) {
                        failed.add(waiting);
                        it.remove();
                        break;
                    }
                }
            }
            done = takeReady(group);
        }
        for (MergeRequest waiting : failed) {
            waiting.onError(code, reason);
        }
        notifyReady(done);
    }

    /** Takes out the waiting requests that have none of their ids in flight, with their items. */
    private static Map<MergeRequest, List<Object>> takeReady(MergeGroup group) {
        Map<MergeRequest, List<Object>> done = new LinkedHashMap<>();
        for (Iterator<MergeRequest> it = group.waiting.iterator(); it.hasNext(); ) {
            MergeRequest waiting = it.next();
            boolean pending = false;
            List<Object> items = new ArrayList<>();
            for (Object id : waiting.ids) {
                pending |= group.inFlight.contains(id);
                // An id whose reply held no item adds nothing, so a request can get fewer items
                // than ids.
                if (group.ready.containsKey(id)) {
                    items.add(group.ready.get(id));
                }
            }
            if (!pending) {
                done.put(waiting, items);
                it.remove();
            }
        }
        // ready is emptied only when no request waits, so answered items stay available to every
        // request that still needs them.
        if (group.waiting.isEmpty()) {
            group.ready.clear();
        }
        return done;
    }

    private static void notifyReady(Map<MergeRequest, List<Object>> done) {
        for (Map.Entry<MergeRequest, List<Object>> entry : done.entrySet()) {
            entry.getKey().onItemsReady(entry.getValue());
        }
    }
}
