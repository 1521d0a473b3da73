/*
 * Filters system-calendar instances for the caller and starts server verification of events that
 * have no record yet. It collects the event ids and asks the repository which of them are
 * unverified. Those are marked valid locally, and their title and description are sent to the
 * check service, whose answer goes to an UnsafeEventsListener holding the unverified ids.
 * Separately from that RPC, it reads which ids are already recorded invalid. It then returns every
 * non-null instance whose id is not among them.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

import com.alibaba.android.calendar.data.idl.model.SafeCalendarModel;
import com.alibaba.android.calendar.db.entry.EntryVerification;
import com.alibaba.android.calendar.system.event.SystemCalendarInstance;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Checks system-calendar instances against local verification records. Unverified ones are sent to
 * the server check, and only instances not marked invalid are returned.
 */
public final class VerifySystemEventsTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final List instancesRef;
    final Callback callbackRef;

    public VerifySystemEventsTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.instancesRef = list;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.instancesRef;
        Callback callback = this.callbackRef;
        // A null or empty list is returned as it is, with success.
        if (list == null || list.isEmpty()) {
            ResultCallbacks.onSuccess(callback, list);
            return;
        }
        // Maps event id to instance, so that unverified ids coming back from the repository can be
        // turned back into instances.
        LongSparseArray instancesById = new LongSparseArray();
        List<Long> eventIds = new ArrayList<>();
        SystemCalendarInstance systemCalendarInstance;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // The unchecked cast throws ClassCastException for an element that isn't a
            // SystemCalendarInstance; that exception escapes run and leaves the callback uncalled.
            systemCalendarInstance = (SystemCalendarInstance)it.next();
            if (systemCalendarInstance != null) {
                // Instances are keyed by event id. With duplicate ids the last instance wins the
                // lookup, but the id appears twice in eventIds.
                instancesById.put(systemCalendarInstance.getEventId(), systemCalendarInstance);
                eventIds.add(systemCalendarInstance.getEventId());
            }
        }
        // The full id list goes to the repository, duplicates included, and the repository decides
        // which ids lack a record.
        List<Long> unverifiedIds = localCalendarRepository.queryUnverifiedEventIds(eventIds);
        if (unverifiedIds != null && !unverifiedIds.isEmpty()) {
            AppLogger.log("[verifySystemEvent]unVerified events count:", String.valueOf(unverifiedIds.size()));
            List<EntryVerification> verifications = new ArrayList<>();
            List<SafeCalendarModel> safeCalendarModels = new ArrayList<>();
            SystemCalendarInstance unverifiedInstance;
            Iterator<Long> idIterator = unverifiedIds.iterator();
            while (idIterator.hasNext()) {
                Long unverifiedId = idIterator.next();
                // An unverified id with no matching instance is skipped, so it is neither saved
                // nor sent.
                if (unverifiedId != null) {
                    // The sparse array returns null for an id that was never put.
                    unverifiedInstance = (SystemCalendarInstance) instancesById.get(unverifiedId.longValue());
                    if (unverifiedInstance != null) {
                        // The entry is saved as valid locally before the server check answers. The
                        // check's outcome arrives later through the listener.
                        EntryVerification entryVerification = new EntryVerification();
                        entryVerification.mId = unverifiedId;
                        entryVerification.mIsValid = true;
                        verifications.add(entryVerification);
                        SafeCalendarModel safeCalendarModel = new SafeCalendarModel();
                        // The server model carries the event id as a string, so event 42 is sent
                        // as "42"; the description travels as the remark.
                        safeCalendarModel.eventId = String.valueOf(unverifiedInstance.getEventId());
                        safeCalendarModel.title = unverifiedInstance.getTitle();
                        safeCalendarModel.remark = unverifiedInstance.getDescription();
                        safeCalendarModels.add(safeCalendarModel);
                    }
                }
            }
            // A short save is only logged, and the server check still proceeds.
            if (localCalendarRepository.verificationDao.save(verifications) != verifications.size()) {
                AppLogger.log("[CalendarDataCenter]save failed.");
            }
            CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
            // The listener is given every unverified id, including any skipped for lacking an
            // instance.
            ApiEventListener listener = new UnsafeEventsListener(localCalendarRepository, unverifiedIds);
            // When none of the unverified ids matched an instance, the listener gets "-1" with a
            // report, and no RPC is sent.
            if (safeCalendarModels.isEmpty()) {
                listener.onException("-1", "");
                ErrorReporter.report("check calendar failed", "-1", "scm == null || scm.isEmpty");
            } else {
                // The result flows like the other calendar calls: the RPC callback feeds the
                // result adapter, which feeds the UnsafeEventsListener.
                CheckCalendarResultAdapter resultListener = new CheckCalendarResultAdapter(calendarRemoteApi, listener);
                RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
                CheckCalendarRpcCallback rpcListener = new CheckCalendarRpcCallback(calendarRemoteApi, resultListener, "calendar_check");
                rpcServices.recordCall("checkCalendar");
                rpcServices.checkService.checkCalendar(safeCalendarModels, rpcListener);
            }
        }
        // Read after the save above. The result does not wait for the server check.
        List<Long> invalidIds = localCalendarRepository.queryInvalidEventIds(eventIds);
        // A set gives a constant-time check per instance, and a null result from the repository
        // means nothing is filtered out.
        HashSet invalidIdSet = new HashSet();
        if (invalidIds != null) {
            invalidIdSet.addAll(invalidIds);
        }
        List validInstances = new ArrayList();
        Iterator instanceIterator = list.iterator();
        while (instanceIterator.hasNext()) {
            SystemCalendarInstance instance = (SystemCalendarInstance)instanceIterator.next();
            // Null instances and instances whose event id is invalid are dropped. Input order is
            // kept.
            if (instance != null && !invalidIdSet.contains(instance.getEventId())) {
                validInstances.add(instance);
            }
        }
        // The caller receives a new list, not the working list.
        ResultCallbacks.onSuccess(callback, new ArrayList(validInstances));
    }
}
