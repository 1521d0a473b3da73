/*
 * Routes the calendar data layer's requests onto background executors. Most public methods wrap
 * their arguments in a task, or an inline runnable, and queue it on one of four executors. The
 * provider executor takes most local-store and server work; the folder executor takes folder
 * listing and several mail-folder tasks; the report executor takes report upload; the system
 * executor takes checks of system calendar events. Server writes follow one pattern: validate the
 * input, check the network, then send the RPC through a chain of listeners that ends in a
 * repository callback wrapping the caller's Callback. Shared state is the lazily built singleton
 * and its repository, and a few static and sync methods run on the caller's thread instead.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.calendar.base.interfaces.data.idl.ViewFreeBusyParam;
import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import com.alibaba.android.calendar.base.model.idl.CalendarResponseActionModel;
import com.alibaba.android.calendar.base.model.idl.CalendarUniqueKeyModel;
import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;
import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.idl.model.CalendarCheckInConfigUpdateModel;
import com.alibaba.android.calendar.data.idl.model.GetCheckInCodeRequest;
import com.alibaba.android.calendar.data.object.CalendarAlertObject;
import com.alibaba.android.calendar.data.object.CalendarCheckInCodeObject;
import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.android.calendar.db.entry.EntryVerification;
import com.alibaba.android.calendar.enumeration.EnumCheckInConfigUpdateType;
import com.alibaba.android.calendar.system.event.SystemCalendarInstance;
import com.alibaba.android.dingtalk.smartwork.SmartWorkInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.sdk.calendar.CalendarSdkInterface;
import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.sync.SyncAck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Every instance method returns void, so answers come back only through the Callback,
 * SingleCallback or ApiEventListener passed in, or not at all where none is taken.
 */
public class CalendarDataCenter {
    /**
     * Written once, under the class lock in getInstance. Being volatile, a thread that reads it as
     * non-null also sees the executors and repository the constructor assigned.
     */
    private static volatile CalendarDataCenter instance;

    /**
     * Public, so other code can queue on the same provider group directly; runOnProviderThread
     * forwards to it too.
     */
    public final ProviderExecutor providerExecutor;
    /**
     * Built once in the constructor and never replaced. The runnables below reach its calendarDao,
     * verificationDao, syncProcessor and remoteApi.
     */
    final LocalCalendarRepository dataStore;

    public final FolderExecutor folderExecutor;
    public final ReportDataExecutor reportExecutor;

    public final SystemCalendarExecutor systemExecutor;

    /**
     * Private, so getInstance is the only place a center is built. Each field is assigned exactly
     * once here.
     */
    private CalendarDataCenter() {
        this.providerExecutor = new ProviderExecutor();
        this.dataStore = new LocalCalendarRepository();
        this.folderExecutor = new FolderExecutor();
        this.reportExecutor = new ReportDataExecutor();
        this.systemExecutor = new SystemCalendarExecutor();
    }

    /**
     * Double-checked locking. The unlocked first read skips the lock once the instance exists, and
     * the second read inside the lock stops two threads that both saw null from building two
     * centers.
     */
    public static CalendarDataCenter getInstance() {
        if (instance == null) {
            synchronized (CalendarDataCenter.class) {
                if (instance == null) {
                    instance = new CalendarDataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the signed-in user's open id with a fixed suffix, giving each account on the device
     * its own flag. init reads the flag and setDbCleared writes it under this same key.
     */
    public static String getDbClearKey() {
        String[] keyParts = new String[2];
        keyParts[0] = String.valueOf(AuthService.getInstance().getOpenId());
        keyParts[1] = "pref_key_clear_calendar_db_v9";
        return StringUtils.concat(keyParts);
    }

    /**
     * Writes under the key of whichever account is signed in at the time of the call. init treats
     * a stored true, or no stored value, as the signal to clear and resync.
     */
    public static void setDbCleared(boolean cleared) {
        PreferenceUtils.putBoolean(AppContext.getInstance().getContext(), getDbClearKey(), cleared);
    }

    /**
     * Applies a batch of unique events to the local store on the provider executor. If a callback
     * is given, it gets onSuccess(null) once the whole batch has been walked; this code never
     * sends it an exception.
     */
    public final void dealWithUniqueEvents(final List<UniqueEventObject> uniqueEventsObject, final boolean clearLocal, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                List list = uniqueEventsObject;
                boolean clear = clearLocal;
                Callback resultCallback = callback;
                // A null or empty batch still completes: the callback gets success at once, and
                // nothing is logged or written.
                if (list == null || list.isEmpty()) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(null);
                        return;
                    }
                    return;
                }
                // The batch size is logged before any entry is filtered, so it counts skipped
                // entries too.
                AppLogger.log("[CalendarDataCenter] dealWithUniqueEvents uniqueEventsObject.size:", String.valueOf(list.size()));
                UniqueEventObject uniqueEventObject;
                String accountId;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    uniqueEventObject = (UniqueEventObject)it.next();
                    // Entries that are null or lack a uniqueId are skipped silently. For example,
                    // a batch of three with one empty uniqueId applies two and still reports
                    // success.
                    if (uniqueEventObject != null && !TextUtils.isEmpty(uniqueEventObject.uniqueId)) {
                        AppLogger.log("[CalendarDataCenter] dealWithUniqueEvents ", uniqueEventObject.toString());
                        // With clearLocal set, every stored calendar for this accountId and
                        // uniqueId is deleted first. The calendars and change events that follow
                        // then replace the local copy rather than merge into it.
                        if (clear) {
                            accountId = uniqueEventObject.accountId;
                            String uniqueId = uniqueEventObject.uniqueId;
                            localCalendarRepository.calendarDao.deleteAllCalendarByUniqueId(accountId, uniqueId);
                        }
                        // Each entry's own calendars and changeEvents lists are handed over as
                        // they are, with false as the third argument for every entry.
                        localCalendarRepository.dealWithUniqueEventData(uniqueEventObject.calendars, uniqueEventObject.changeEvents, false);
                    }
                }
                // Reached only after every entry has been processed, so success means the whole
                // batch went through this loop.
                if (resultCallback != null) {
                    resultCallback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Static and synchronous. The save runs on the caller's thread through the sync manager, and
     * the callback hears the result before this returns, so it must not be null. A false result
     * becomes onException with code -1.
     */
    public static void saveCalendars(List<CalendarSaveRequest> requests, Callback<Void> callback) {
        if (CalendarSyncManager.getInstance().saveCalendars(requests)) {
            callback.onSuccess(null);
        } else {
            callback.onException("-1", "save db error.");
        }
    }

    /**
     * Static and on the caller's thread. The disappeared items are first dropped from the calendar
     * cache, then their notifications are cancelled.
     */
    public static void updateLocalCache(List<CalendarDisappearObject> objects) {
        CalendarCacheManager.getInstance().onDisappear(objects);
        NotificationDispatcher.getInstance();
        NotificationDispatcher.cancelNotifications(objects);
    }

    /**
     * Runs on the provider executor and leaves the whole query to the sync manager, which receives
     * a task for the shown folders over the range. Unlike queryInstancesInFolder, no range check
     * is made here.
     */
    public final void queryInstances(final long startTime, final long endTime, final Callback<List<InstanceShowObject>> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                long from = startTime;
                long to = endTime;
                Callback resultCallback = callback;
                // runWithFolders receives the task rather than a result, so the callback is
                // answered by that task, not by this runnable.
                CalendarSyncManager.getInstance().runWithFolders(new ShownFoldersInstancesTask(localCalendarRepository, from, to, resultCallback));
            }
        });
    }

    /**
     * Queries the instances of one folder over a time range, answering through a SingleCallback
     * that has only onResult.
     */
    public final void queryInstancesInFolder(final long startTime, final long endTime, final String folderId, final SingleCallback<List<InstanceShowObject>> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                long from = startTime;
                long to = endTime;
                String folder = folderId;
                SingleCallback singleCallback = callback;
                // Without a callback there is nobody to answer, so nothing is queried at all.
                if (singleCallback != null) {
                    // An empty or reversed range answers null rather than an empty list. For
                    // example, start 1000 and end 1000 stop here because 1000 >= 1000.
                    if (from >= to) {
                        singleCallback.onResult(null);
                        return;
                    }
                    CalendarSyncManager instance = CalendarSyncManager.getInstance();
                    FolderInstancesTask queryTask = new FolderInstancesTask(localCalendarRepository, singleCallback, from, to, folder);
                    instance.runWithFolders(queryTask);
                }
            }
        });
    }

    /**
     * Only moves the call onto the provider executor. The repository's sync processor stores the
     * flag and answers the callback.
     */
    public final void setFolderShown(final String folderId, final boolean shown, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                String folder = folderId;
                boolean isShown = shown;
                Callback resultCallback = callback;
                localCalendarRepository.syncProcessor.setFolderShown(folder, isShown, resultCallback);
            }
        });
    }

    /**
     * Runs on the caller's thread, not an executor. Calendar sync events go to the sync processor
     * with a SyncAckTask that carries the ack, and a folder refresh is then queued on the folder
     * executor.
     */
    public final void syncCalendarData(final SyncAck syncAck) {
        LocalCalendarRepository localCalendarRepository = this.dataStore;
        CalendarSyncProcessor calendarSyncProcessor = localCalendarRepository.syncProcessor;
        calendarSyncProcessor.sync(CalendarSyncManager.getInstance().calendarSyncEvents(), new SyncAckTask(calendarSyncProcessor, syncAck));
        FolderSyncCallback folderSyncTask = new FolderSyncCallback(calendarSyncProcessor);
        CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
        // getInstance() returns this same center, because the private constructor is called only
        // from getInstance.
        getInstance().runOnFolderThread(new RefreshFoldersTask(syncManager, folderSyncTask));
    }

    /**
     * Like syncCalendarData but for change events only. The ack is wrapped the same way, and no
     * folder refresh is queued.
     */
    public final void syncCalendarChanges(SyncAck syncAck) {
        LocalCalendarRepository localCalendarRepository = this.dataStore;
        CalendarSyncProcessor calendarSyncProcessor = localCalendarRepository.syncProcessor;
        calendarSyncProcessor.sync(CalendarSyncManager.getInstance().changeSyncEvents(), new SyncAckTask(calendarSyncProcessor, syncAck));
    }

    /**
     * On the provider executor, makeUp runs first over the calendar events and then over the
     * change events, both with false. Only after both is the folder refresh queued on the folder
     * executor.
     */
    public final void makeUpCalendar() {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                CalendarSyncProcessor calendarSyncProcessor = CalendarDataCenter.this.dataStore.syncProcessor;
                AppLogger.log("[TooLong2Manager]makeUpCalendar");
                calendarSyncProcessor.makeUp(CalendarSyncManager.getInstance().calendarSyncEvents(), false);
                calendarSyncProcessor.makeUp(CalendarSyncManager.getInstance().changeSyncEvents(), false);
                FolderSyncCallback folderSyncTask = new FolderSyncCallback(calendarSyncProcessor);
                CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
                getInstance().runOnFolderThread(new RefreshFoldersTask(syncManager, folderSyncTask));
            }
        });
    }

    /**
     * Three steps in one provider task, in this order: mark the folder deleted in the repository,
     * record a deleted FolderStateObject for it without a callback, then refresh calendar settings
     * with false.
     */
    public final void deleteFolder(final String folderId) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                CalendarDataCenter.this.dataStore.updateFolder(folderId, true);
                FolderStateObject folderState = new FolderStateObject(folderId, true);
                // The state list holds just this one folder. A null callback means no one hears
                // how the state update ends.
                CalendarDataCenter.this.dataStore.updateFolderStates(Arrays.asList(new FolderStateObject[]{folderState}), null);
                CalendarSettingsManager.getInstance().refresh(false);
            }
        });
    }

    /**
     * The calendar's start: while the store of the signed-in account is marked to be cleared (so
     * at first), it is cleared and synced again.
     */
    public final void init() {
        // getBoolean defaults to true, so an account whose key was never written is cleared on its
        // first init. A stored false skips the task entirely.
        if (PreferenceUtils.getBoolean(AppContext.getInstance().getContext(), getDbClearKey(), true)) {
            runOnProviderThread(new ClearAndResyncTask(this));
        }
    }

    /**
     * From here on, each method only wraps its arguments and this center in a task and queues it.
     * The executor chosen is the method's one decision: provider for most, folder for folder
     * loading and some mail-folder work, report for uploads, system for system-event checks.
     */
    public final void deleteCalendarFromLocalByCalendarId(List<CalendarCacheKey> keys, Callback<Void> callback) {
        runOnProviderThread(new DeleteLocalCalendarsTask(this, keys, callback));
    }

    /**
     * Goes to the folder executor, unlike updateFolder just below, which uses the provider
     * executor.
     */
    public final void loadFolder(String folderId) {
        runOnFolderThread(new LoadFolderTask(this, folderId));
    }

    public final void updateFolder(String folderId, boolean deleted) {
        runOnProviderThread(new UpdateFolderTask(this, folderId, deleted));
    }

    /**
     * The userId selects whose folders change; the task gets the shown flag as passed.
     */
    public final void setUserFoldersShown(long userId, boolean shown) {
        runOnProviderThread(new SetUserFoldersShownTask(this, userId, shown));
    }

    public final void onCalendarAlert(CalendarAlertObject calendarAlertObject, boolean flag) {
        runOnProviderThread(new CalendarAlertTask(this, calendarAlertObject, flag));
    }

    public final void supportViewFreeBusy(ViewFreeBusyParam param, Callback<Boolean> callback) {
        runOnProviderThread(new SupportViewFreeBusyTask(this, param, callback));
    }

    /**
     * configKey and callback are handed to the task unchanged; the settings map comes back through
     * the callback.
     */
    public final void getCalendarSettings(String configKey, Callback<Map<String, String>> callback) {
        runOnProviderThread(new GetCalendarSettingsTask(this, configKey, callback));
    }

    /**
     * Both pairs of calendar and change-event lists go to one provider task in the order given,
     * together with the callback.
     */
    public final void dealWithCalendarsAndCalendarChangeEvent(List<CalendarObject> added, List<CalendarChangeEvent> changed,
            List<CalendarObject> calendars, List<CalendarChangeEvent> changeEvents, Callback<Void> callback) {
        runOnProviderThread(new DealWithCalendarChangesTask(this, added, changed, calendars, changeEvents, callback));
    }

    /**
     * The unique-key model selects the event to fetch; the resulting UniqueEventObject arrives
     * through the callback.
     */
    public final void syncUniqueEvent(CalendarUniqueKeyModel uniqueKeyModel, Callback<UniqueEventObject> callback) {
        runOnProviderThread(new SyncUniqueEventTask(this, uniqueKeyModel, callback));
    }

    public final void updateCalendar(CalendarUpdateObject updateObject, Callback<Void> callback) {
        runOnProviderThread(new UpdateCalendarTask(this, updateObject, callback));
    }

    /**
     * The alarms list is passed as given for the calendarId and eventId pair.
     */
    public final void updateAlert(long calendarId, long eventId, List<AlarmObject> alarms, Callback<Void> callback) {
        runOnProviderThread(new UpdateAlertTask(this, calendarId, eventId, alarms, callback));
    }

    public final void queryCalendars(List<CalendarUniqueKey> keys, Callback<List<CalendarObject>> callback) {
        runOnProviderThread(new QueryCalendarsTask(this, keys, callback));
    }

    /**
     * Both system-event checks, this and filterInvalidEvents, use the system executor, which runs
     * its group at LOW priority.
     */
    public final void verifySystemEvents(List<SystemCalendarInstance> instances, Callback<List<SystemCalendarInstance>> callback) {
        runOnSystemThread(new VerifySystemEventsTask(this, instances, callback));
    }

    public final void filterInvalidEvents(List<CalendarEventRef> eventRefs, Callback<List<CalendarEventRef>> callback) {
        runOnSystemThread(new FilterInvalidEventsTask(this, eventRefs, callback));
    }

    /**
     * Answers through an ApiEventListener of String, not a Callback, unlike most methods here.
     */
    public final void getForecastWeather(WeatherRequestObject requestObject, ApiEventListener<String> listener) {
        runOnProviderThread(new GetForecastWeatherTask(this, requestObject, listener));
    }

    public final void isShowUserProfileCalendarShare(long userId, Callback<Boolean> callback) {
        runOnProviderThread(new ProfileCalendarShareQueryTask(this, userId, callback));
    }

    /**
     * Unsubscribing uses the folder executor, like loadFolder.
     */
    public final void unsubscribeFolder(String folderId, Callback<Void> callback) {
        runOnFolderThread(new UnsubscribeFolderTask(this, folderId, callback));
    }

    /**
     * Both report methods use the report executor, also at LOW priority. This one takes no data or
     * callback.
     */
    public final void tryUploadReport() {
        runOnReportThread(new TryUploadReportTask(this));
    }

    public final void uploadReportData(List<ReportDataObject> reportData, Callback<Void> callback) {
        runOnReportThread(new UploadReportDataTask(this, reportData, callback));
    }

    /**
     * recurrenceId picks one occurrence of the event named by folderId and uniqueId.
     */
    public final void queryInstancesByUniqueKey(String folderId, String uniqueId, String recurrenceId, Callback<List<InstanceShowObject>> callback) {
        runOnProviderThread(new QueryInstancesByUniqueKeyTask(this, folderId, uniqueId, recurrenceId, callback));
    }

    public final void dropCalendarPreTable() {
        runOnProviderThread(new DropCalendarPreTableTask(this));
    }

    /**
     * Syncing and selecting mail folders go to the provider executor, while loading and clearing
     * them use the folder executor.
     */
    public final void syncAliMailFolders(Callback<List<AliMailFolderObject>> callback) {
        runOnProviderThread(new SyncAliMailFoldersTask(this, callback));
    }

    public final void loadAliMailFolders(SingleCallback<List<AliMailFolderObject>> callback) {
        runOnFolderThread(new LoadAliMailFoldersTask(this, callback));
    }

    public final void selectAliMailFolder(String folderId, boolean selected) {
        runOnProviderThread(new SelectAliMailFolderTask(this, folderId, selected));
    }

    public final void clearAliMailFolders() {
        runOnFolderThread(new ClearAliMailFoldersTask(this));
    }

    public final void cancelCalendar(CalendarCancelObject cancelObject, Callback<Void> callback) {
        runOnProviderThread(new CancelCalendarTask(this, cancelObject, callback));
    }

    public final void deleteSelf(CalendarDeleteObject deleteObject, Callback<Void> callback) {
        runOnProviderThread(new DeleteSelfTask(this, deleteObject, callback));
    }

    /**
     * The scanned qrCode string is passed through untouched.
     */
    public final void checkIn(String qrCode, Callback<Void> callback) {
        runOnProviderThread(new CheckInTask(this, qrCode, callback));
    }

    public final void disappearNotification(CalendarDisappearObject disappearObject) {
        runOnProviderThread(new DisappearNotificationTask(this, disappearObject));
    }

    public final void remindLater(RemindLaterObject remindLaterObject, Callback<Void> callback) {
        runOnProviderThread(new RemindLaterTask(this, remindLaterObject, callback));
    }

    /**
     * The whole list goes to a single task rather than one task per notification.
     */
    public final void dealCalendarRemindNotification(List<RemindNotificationObject> remindNotifications) {
        runOnProviderThread(new RemindNotificationTask(this, remindNotifications));
    }

    public final void getCalendarShareRiskRemind(Callback<String> callback) {
        runOnProviderThread(new GetShareRiskRemindTask(this, callback));
    }

    public final void stopCalendarShareToUsers(List<Long> userIds, Callback<Void> callback) {
        runOnProviderThread(new StopCalendarShareTask(this, userIds, callback));
    }

    /** The occurrence of the event at the given time among the user's folders. */
    public final void queryUserCalendar(long userId, long eventId, long time, Callback<CalendarObject> callback) {
        runOnProviderThread(new QueryUserCalendarTask(this, userId, eventId, time, callback));
    }

    /**
     * The four runOn helpers each forward to the matching executor's execute and do nothing else.
     */
    public final void runOnProviderThread(Runnable runnable) {
        this.providerExecutor.execute(runnable);
    }

    public final void runOnFolderThread(Runnable runnable) {
        this.folderExecutor.execute(runnable);
    }

    public final void runOnReportThread(Runnable runnable) {
        this.reportExecutor.execute(runnable);
    }

    public final void runOnSystemThread(Runnable runnable) {
        this.systemExecutor.execute(runnable);
    }

    /**
     * Deletes a calendar on the server. The caller's callback is wrapped in a repository callback,
     * which a result adapter and then an RPC callback wrap in turn, so a reply travels from the
     * RPC callback through the adapter and repository callback to the caller.
     */
    public final void deleteCalendar(final long calendarId, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                long id = calendarId;
                Callback resultCallback = callback;
                CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                ApiEventListener listener = new DeleteCalendarRepositoryCallback(localCalendarRepository, resultCallback);
                // A calendarId of 0 or below fails at once with code -1 and is reported, with no
                // server call.
                if (id <= 0) {
                    listener.onException("-1", "");
                    ErrorReporter.report("delete calendar failed", "-1", "calendarId <= 0");
                } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
                    DeleteCalendarResultAdapter resultListener = new DeleteCalendarResultAdapter(calendarRemoteApi, listener);
                    RpcServiceHolder instance = RpcServiceHolder.getInstance();
                    // The string names the call for the RPC callback. recordCall is made just
                    // before the request is sent.
                    DeleteCalendarRpcCallback rpcListener = new DeleteCalendarRpcCallback(calendarRemoteApi, resultListener, "calendar_delete");
                    instance.recordCall("deleteCalendar");
                    instance.calendarService.deleteCalendar(id, rpcListener);
                } else {
                    // Offline fails at once through the same repository callback, with code "408"
                    // and the localized network message, so the caller sees one error path for
                    // both failures.
                    listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
                }
            }
        });
    }

    /**
     * Same flow as deleteCalendar, but all three values must be positive. For example, a time of 0
     * fails with -1 even when both ids are valid.
     */
    public final void updateExceptionDate(final long calendarId, final long eventId, final long time, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                long calendar = calendarId;
                long event = eventId;
                long exceptionTime = time;
                Callback resultCallback = callback;
                CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                ApiEventListener listener = new ExceptionDateRepositoryCallback(localCalendarRepository, resultCallback);
                if (calendar <= 0 || event <= 0 || exceptionTime <= 0) {
                    listener.onException("-1", "");
                    ErrorReporter.report("update exception date failed", "-1", "calendarId <= 0 || eventId <= 0 || time <= 0");
                } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
                    ExceptionDateResultAdapter resultListener = new ExceptionDateResultAdapter(calendarRemoteApi, listener);
                    RpcServiceHolder instance = RpcServiceHolder.getInstance();
                    ExceptionDateRpcCallback rpcListener = new ExceptionDateRpcCallback(calendarRemoteApi, resultListener, "update_exception_date");
                    instance.recordCall("updateExceptionDate");
                    instance.calendarService.updateExceptionDate(calendar, event, exceptionTime, rpcListener);
                } else {
                    listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
                }
            }
        });
    }

    /**
     * Reads the local store only and never the server. One cache key of (calendarId, folderId) is
     * queried, and the first row is the answer.
     */
    public final void queryCalendar(final long calendarId, final String folderId, final Callback<CalendarObject> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                long id = calendarId;
                String folder = folderId;
                Callback resultCallback = callback;
                CalendarCacheKey calendarCacheKey = new CalendarCacheKey(id, folder);
                List<CalendarCacheKey> list = new ArrayList<>();
                list.add(calendarCacheKey);
                List calendars = localCalendarRepository.calendarDao.queryCalendarByCalendarDBQueryParam(list);
                // A null list, an empty list and a null first row are all one case, answered with
                // -1 and "local no exist data.".
                if (calendars == null || calendars.isEmpty() || calendars.get(0) == null) {
                    ResultCallbacks.onException(resultCallback, "-1", "local no exist data.");
                } else {
                    ResultCallbacks.onSuccess(resultCallback, calendars.get(0));
                }
            }
        });
    }

    /**
     * Records every event id named in the verification results as invalid in the local store. No
     * caller callback is taken, so both outcomes go to ResultCallbacks with a null callback.
     */
    public final void saveEventVerification(final List<EventVerificationObject> objectList) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                List<EventVerificationObject> list = objectList;
                // A null or empty input stops here, before the DAO or the metrics are touched.
                if (list == null || list.isEmpty()) {
                    ResultCallbacks.onException(null, "-1", "verification result is null");
                    return;
                }
                List<EntryVerification> verifications = new ArrayList<>();
                EventVerificationObject eventVerificationObject;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    eventVerificationObject = (EventVerificationObject) it.next();
                    // Objects that are null or have no ids add nothing. Each non-null id string
                    // becomes its own entry, parsed by LongUtils.parse with 0L as the default.
                    if (eventVerificationObject != null && eventVerificationObject.eventIds != null && !eventVerificationObject.eventIds.isEmpty()) {
                        Iterator idIterator = eventVerificationObject.eventIds.iterator();
                        while (idIterator.hasNext()) {
                            String eventId = (String) idIterator.next();
                            if (eventId != null) {
                                EntryVerification entryVerification = new EntryVerification();
                                entryVerification.mId = LongUtils.parse(eventId, 0L);
                                // Every entry is saved with mIsValid false; this method never
                                // marks an event valid.
                                entryVerification.mIsValid = false;
                                verifications.add(entryVerification);
                            }
                        }
                    }
                }
                // The metrics cache and sync status are refreshed right after the save, whether it
                // succeeded or not.
                int savedCount = localCalendarRepository.verificationDao.save(verifications);
                CalendarMetrics.getInstance();
                CalendarMetrics.clearCache();
                SyncStatusReporter.refresh();
                // Success needs the saved count to equal the number of entries built. For example,
                // 4 ids with 3 saved takes the failure path. If every id was null, an empty list
                // is saved, and a count of 0 then counts as success.
                if (savedCount == verifications.size()) {
                    ResultCallbacks.onSuccess(null, null);
                } else {
                    ResultCallbacks.onException(null, "-1", "[CalendarDataCenter] save failed.");
                }
            }
        });
    }

    /**
     * Runs on the folder executor and passes no callback, so the caller learns nothing of the
     * outcome.
     */
    public final void refreshFolders() {
        this.folderExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                CalendarSyncManager.getInstance().refreshFolders(null);
            }
        });
    }

    /**
     * The sync manager answers the callback from the folder executor task.
     */
    public final void queryFolders(final Callback<List<FolderObject>> callback) {
        this.folderExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                Callback resultCallback = callback;
                CalendarSyncManager instance = CalendarSyncManager.getInstance();
                instance.queryFolders(resultCallback);
            }
        });
    }

    /**
     * Starts on the provider executor only to queue the real query on the folder executor. The
     * query therefore starts only after this provider task has run.
     */
    public final void queryAliMailFolders(final SingleCallback<List<AliMailFolderObject>> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                SingleCallback singleCallback = callback;
                AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
                CalendarDataCenter.getInstance().runOnFolderThread(new QueryMailFoldersTask(folderManager, singleCallback));
            }
        });
    }

    /**
     * Passes the folder states and the callback to the repository's updateFolderStates, and does
     * nothing else.
     */
    public final void saveUniqueEvents(final List<FolderStateObject> folderStates, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                CalendarDataCenter.this.dataStore.updateFolderStates(folderStates, callback);
            }
        });
    }

    /**
     * The folder manager's check answers the SingleCallback with a Boolean.
     */
    public final void checkAliMailFolders(final SingleCallback<Boolean> callback) {
        this.folderExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                SingleCallback singleCallback = callback;
                AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
                folderManager.checkFolders(singleCallback);
            }
        });
    }

    /**
     * Picks one of three paths by account type, checked in this order, on the provider executor.
     */
    public final void startSyncCalendarFolders() {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // A server-merged mail account only logs and syncs nothing here.
                if (AccountTypeChecker.isServerMergedMail()) {
                    AppLogger.log("[CalendarDataCenter]startSyncCalendarFolders server merged mail");
                } else if (AccountTypeChecker.isAlibabaUser()) {
                    AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
                    CalendarDataCenter.getInstance().runOnFolderThread(new FetchMailFoldersTask(folderManager));
                } else {
                    // Any other account asks the mail calendar interface to sync its folders,
                    // after logging the choice.
                    AppLogger.log("[CalendarDataCenter]startSyncCalendarFolders non alibaba user.");
                    MailCalendarInterface.getImpl().syncCalendarFolders();
                }
            }
        });
    }

    /**
     * A null request fails with -1 before any call. Otherwise the request goes straight to the
     * extension RPC service with no network check, through the same listener chain as
     * deleteCalendar.
     */
    public final void getCheckInCode(final GetCheckInCodeRequest request, final Callback<CalendarCheckInCodeObject> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                GetCheckInCodeRequest getCheckInCodeRequest = request;
                Callback resultCallback = callback;
                if (getCheckInCodeRequest == null) {
                    ResultCallbacks.onException(resultCallback, "-1", "");
                    return;
                }
                CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                CheckInCodeRepositoryCallback codeListener = new CheckInCodeRepositoryCallback(localCalendarRepository, resultCallback);
                CheckInCodeResultAdapter resultListener = new CheckInCodeResultAdapter(calendarRemoteApi, codeListener);
                RpcServiceHolder instance = RpcServiceHolder.getInstance();
                CheckInCodeRpcCallback rpcListener = new CheckInCodeRpcCallback(calendarRemoteApi, resultListener, "calendar_get_qrcode");
                instance.recordCall("getCheckInCode");
                instance.calendarExtService.getCheckInCode(getCheckInCodeRequest, rpcListener);
            }
        });
    }

    /**
     * Updates an event's check-in setting on the server after local validation. An invalid object
     * never reaches the repository callback, while an offline failure does.
     */
    public final void updateCheckInConfig(final CheckInConfigObject calendarCheckInConfigUpdateObject, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                CheckInConfigObject checkInConfigObject = calendarCheckInConfigUpdateObject;
                Callback resultCallback = callback;
                boolean valid;
                // The checks run in order — object, folderId, uniqueId, updateType — and only the
                // first failure is logged.
                if (checkInConfigObject == null) {
                    AppLogger.log("[CalendarCheckInConfigUpdateObject]invalid: is null");
                    valid = false;
                } else if (TextUtils.isEmpty(checkInConfigObject.folderId)) {
                    AppLogger.log("[CalendarCheckInConfigUpdateObject]invalid: folderId is empty");
                    valid = false;
                } else if (TextUtils.isEmpty(checkInConfigObject.uniqueId)) {
                    AppLogger.log("[CalendarCheckInConfigUpdateObject]invalid: uniqueId is empty");
                    valid = false;
                } else if (checkInConfigObject.updateType != null) {
                    valid = true;
                } else {
                    AppLogger.log("[CalendarCheckInConfigUpdateObject]invalid: checkInConfigUpdateType is empty");
                    valid = false;
                }
                if (valid) {
                    CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                    // The model is built only from validated fields, so folderId and uniqueId are
                    // non-empty when sent.
                    CalendarCheckInConfigUpdateModel calendarCheckInConfigUpdateModel = new CalendarCheckInConfigUpdateModel();
                    calendarCheckInConfigUpdateModel.folderId = checkInConfigObject.folderId;
                    calendarCheckInConfigUpdateModel.uniqueId = checkInConfigObject.uniqueId;
                    // An empty recurrenceId is sent as null, so "" and null are sent alike.
                    calendarCheckInConfigUpdateModel.recurrenceId = TextUtils.isEmpty(checkInConfigObject.recurrenceId) ? null : checkInConfigObject.recurrenceId;
                    calendarCheckInConfigUpdateModel.configType = checkInConfigObject.updateType != null ? checkInConfigObject.updateType.getValue() : EnumCheckInConfigUpdateType.NOT_RECEIVER_CHECK_IN.getValue();
                    // value is copied as given, with no check of its own.
                    calendarCheckInConfigUpdateModel.value = checkInConfigObject.value;
                    ApiEventListener listener = new CheckInConfigRepositoryCallback(localCalendarRepository, resultCallback);
                    if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
                        CheckInConfigResultAdapter resultListener = new CheckInConfigResultAdapter(calendarRemoteApi, listener);
                        RpcServiceHolder instance = RpcServiceHolder.getInstance();
                        CheckInConfigRpcCallback rpcListener = new CheckInConfigRpcCallback(calendarRemoteApi, resultListener, "calendar_update_check_in_config");
                        instance.recordCall("updateCheckInConfig");
                        instance.calendarExtService.updateCheckInConfig(calendarCheckInConfigUpdateModel, rpcListener);
                    } else {
                        listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
                    }
                } else {
                    // Invalid input answers the caller directly through CallbackUtils with -1,
                    // bypassing the repository callback.
                    CallbackUtils.onException(resultCallback, "-1", "");
                }
            }
        });
    }

    /**
     * Same flow as deleteCalendar: null fails with -1 and is reported, and offline fails with
     * "408". Otherwise the object is logged, turned into its IDL model and sent to the extension
     * service.
     */
    public final void responseCalendar(final CalendarResponseObject responseObject, final Callback<Void> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                CalendarResponseObject calendarResponseObject = responseObject;
                Callback resultCallback = callback;
                CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                ApiEventListener listener = new ResponseCalendarRepositoryCallback(localCalendarRepository, resultCallback);
                if (calendarResponseObject == null) {
                    listener.onException("-1", "");
                    ErrorReporter.report("responseCalendar ", "-1", "responseActionObject ==null");
                } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
                    ResponseCalendarResultAdapter resultListener = new ResponseCalendarResultAdapter(calendarRemoteApi, listener);
                    AppLogger.log("[CalendarDataSourceRemote] responseCalendar. ", calendarResponseObject.toString());
                    RpcServiceHolder instance = RpcServiceHolder.getInstance();
                    CalendarResponseActionModel calendarResponseActionModel = calendarResponseObject.toIDLModel();
                    ResponseCalendarRpcCallback rpcListener = new ResponseCalendarRpcCallback(calendarRemoteApi, resultListener, "calendar_response");
                    instance.recordCall("responseCalendar");
                    instance.calendarExtService.responseCalendar(calendarResponseActionModel, rpcListener);
                } else {
                    listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
                }
            }
        });
    }

    /**
     * Changes an event's time through one of two services, chosen per call. Each path wraps the
     * callback in a repository callback of its own kind.
     */
    public final void updateTime2(final UpdateTimeObject updateTimeObject, final boolean supportOffline, final Callback<CalendarUpdateResultObject> callback) {
        this.providerExecutor.execute(new Runnable() {
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                UpdateTimeObject timeObject = updateTimeObject;
                boolean offline = supportOffline;
                Callback resultCallback = callback;
                // The SDK path is taken only when the account supports offline update and
                // supportOffline is true. That path makes no network check.
                if (AccountTypeChecker.supportsOfflineUpdate() && offline) {
                    CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                    ApiEventListener offlineListener = new SdkUpdateTimeRepositoryCallback(localCalendarRepository, resultCallback);
                    // Null is checked after the path is chosen, so each path reports it under its
                    // own name.
                    if (timeObject == null) {
                        offlineListener.onException("-1", "");
                        ErrorReporter.report("updateTimeSupportOffline ", "-1", "updateTimeObject ==null");
                        return;
                    }
                    AppLogger.log("[CalendarDataSourceRemote] updateTimeSupportOffline. " + timeObject);
                    // The SDK gets the same IDL model the server path would send, wrapped in an
                    // SDK result adapter.
                    CalendarSdkInterface.getInterfaceImpl().updateTime(timeObject.toIDLModel(), new SdkUpdateTimeResultAdapter(calendarRemoteApi, offlineListener));
                } else {
                    // Server path, taken when offline update is unsupported or not asked for. It
                    // uses the same checks and listener chain as responseCalendar.
                    CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
                    ApiEventListener listener = new UpdateTimeRepositoryCallback(localCalendarRepository, resultCallback);
                    if (timeObject == null) {
                        listener.onException("-1", "");
                        ErrorReporter.report("updateTime ", "-1", "updateTimeObject ==null");
                    } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
                        UpdateTimeResultAdapter resultListener = new UpdateTimeResultAdapter(calendarRemoteApi, listener);
                        AppLogger.log("[CalendarDataSourceRemote] updateTime. ", timeObject.toString());
                        RpcServiceHolder instance = RpcServiceHolder.getInstance();
                        CalendarUpdateTimeModel calendarUpdateTimeModel = timeObject.toIDLModel();
                        UpdateTimeRpcCallback rpcListener = new UpdateTimeRpcCallback(calendarRemoteApi, resultListener, "calendar_update_time");
                        instance.recordCall("updateTime");
                        instance.calendarExtService.updateTime(calendarUpdateTimeModel, rpcListener);
                    } else {
                        listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
                    }
                }
            }
        });
    }

    /**
     * Queues the repository's own startSyncCalendar on the provider executor.
     */
    public final void startSyncCalendar() {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                CalendarDataCenter.this.dataStore.startSyncCalendar();
            }
        });
    }

    /**
     * The smart-work implementation answers through SmartWorkRepositoryCallback, which wraps the
     * caller's callback together with the repository.
     */
    public final void querySmartWork(final SmartWorkRequest smartWorkRequest, final Callback<SmartWorkResult> callback) {
        this.providerExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LocalCalendarRepository localCalendarRepository = CalendarDataCenter.this.dataStore;
                SmartWorkRequest request = smartWorkRequest;
                Callback resultCallback = callback;
                SmartWorkInterface interfaceImpl = SmartWorkInterface.getImpl();
                interfaceImpl.querySmartWork(request, new SmartWorkRepositoryCallback(localCalendarRepository, resultCallback));
            }
        });
    }

    /**
     * Each execute asks getArtifact("THREAD") for a thread object, puts it in the
     * "CalendarDataProvider" group, sets that group's concurrency to 1 and priority to NORMAL,
     * then starts the task.
     */
    public static final class ProviderExecutor implements Executor {
        ProviderExecutor() {
        }

        public final void execute(Runnable runnable) {
            startPoolThread(runnable);
        }

        private static void startPoolThread(Runnable runnable) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group("CalendarDataProvider");
            thread.setGroupConcurrents(1);
            thread.setPriority(Priority.NORMAL);
            thread.start(runnable);
        }
    }

    /**
     * Same setup as the provider executor but in its own "FOLDER_EXECUTOR" group, so folder tasks
     * are grouped apart from provider tasks.
     */
    public static final class FolderExecutor implements Executor {
        FolderExecutor() {
        }

        public final void execute(Runnable runnable) {
            startPoolThread(runnable);
        }

        private static void startPoolThread(Runnable runnable) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group("FOLDER_EXECUTOR");
            thread.setGroupConcurrents(1);
            thread.setPriority(Priority.NORMAL);
            thread.start(runnable);
        }
    }

    /**
     * Same setup in the "REPORT_DATA_EXECUTOR" group, but with LOW priority.
     */
    public static final class ReportDataExecutor implements Executor {
        ReportDataExecutor() {
        }

        public final void execute(Runnable runnable) {
            startPoolThread(runnable);
        }

        private static void startPoolThread(Runnable runnable) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group("REPORT_DATA_EXECUTOR");
            thread.setGroupConcurrents(1);
            thread.setPriority(Priority.LOW);
            thread.start(runnable);
        }
    }

    /**
     * Package-private, unlike the other three. It uses the same setup with LOW priority in the
     * "SYSTEM_CALENDAR_EXECUTOR" group.
     */
    static final class SystemCalendarExecutor implements Executor {
        SystemCalendarExecutor() {
        }

        public final void execute(Runnable runnable) {
            startPoolThread(runnable);
        }

        private static void startPoolThread(Runnable runnable) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group("SYSTEM_CALENDAR_EXECUTOR");
            thread.setGroupConcurrents(1);
            thread.setPriority(Priority.LOW);
            thread.start(runnable);
        }
    }
}
