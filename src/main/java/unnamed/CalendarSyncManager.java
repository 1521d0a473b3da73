/*
 * Holds a lazily created singleton with two pending lists, one per sync topic. CalendarSyncHandler
 * fills the lists through onSyncDataReceived, callers copy them out for processing, and consume
 * trims them after CalendarSyncProcessor has applied a batch. Every access to the lists goes
 * through this instance's monitor. Folder work uses the repository of CalendarDataCenter:
 * refreshFolders merges the server's getFolders reply into the local folder table, runWithFolders
 * fetches folders only when none are stored, and the query methods read the table directly.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the unique events the sync engine delivered and not yet applied, and keeps the calendar
 * folders in step with the server.
 */
public class CalendarSyncManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CalendarSyncManager instance;

    final CalendarRemoteApi remoteApi = new CalendarRemoteApi();
    private final List<UniqueEventObject> calendarEvents = new ArrayList<>();
    private final List<UniqueEventObject> changeEvents = new ArrayList<>();

    public static CalendarSyncManager getInstance() {
        // The unlocked check is the fast path. The second check inside the lock stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CalendarSyncManager.class) {
                if (instance == null) {
                    instance = new CalendarSyncManager();
                }
            }
        }
        return instance;
    }

    private static LocalCalendarRepository repository() {
        // The data center is read on each call, so the dataStore it holds at that moment is the
        // one used.
        return CalendarDataCenter.getInstance().dataStore;
    }

    /** Called by the sync engine with the events of the calendar topic (changes false) or the change topic. */
    public void onSyncDataReceived(List<UniqueEventObject> events, boolean changes) {
        // Locks the same monitor as the synchronized methods, so adding a batch never interleaves
        // with copying or with consume.
        synchronized (this) {
            (changes ? changeEvents : calendarEvents).addAll(events);
        }
    }

    public synchronized List<UniqueEventObject> calendarSyncEvents() {
        // Returns a copy, so callers can iterate over it while new batches arrive; later additions
        // do not appear in it.
        return new ArrayList<>(calendarEvents);
    }

    public synchronized List<UniqueEventObject> changeSyncEvents() {
        return new ArrayList<>(changeEvents);
    }

    /** Drops the delivered events once they are applied. */
    synchronized void consume(List<UniqueEventObject> applied) {
        // The batch is removed from both lists because the caller does not say which topic it came
        // from. Whether an entry matches is decided by UniqueEventObject's equals.
        calendarEvents.removeAll(applied);
        changeEvents.removeAll(applied);
    }

    public boolean saveCalendars(List<CalendarSaveRequest> requests) {
        // Unwraps each request in order and stores all the calendars in one repository call. The
        // returned boolean is the repository's result.
        List<CalendarObject> calendars = new ArrayList<>();
        for (CalendarSaveRequest request : requests) {
            calendars.add(request.calendar);
        }
        return repository().saveCalendarList(calendars);
    }

    /** Runs the task once folders are known here: with none stored, they are fetched first. */
    public void runWithFolders(final Runnable task) {
        // If queryFolders(0) returns any entry, the task runs at once on the caller's thread and
        // no server call is made.
        if (!repository().calendarDao.queryFolders(0).isEmpty()) {
            task.run();
            return;
        }
        // The task runs after the fetch whether it succeeds or fails, so it can run with the
        // folder table still empty.
        refreshFolders(new Callback<List<FolderObject>>() {
            @Override
            public void onSuccess(List<FolderObject> folders) {
                task.run();
            }

            @Override
            public void onException(String code, String reason) {
                task.run();
            }

            @Override
            public void onProgress(List<FolderObject> data, int progress) {
            }
        });
    }

    /**
     * Takes the server's folder list: new folders are added, known ones keep their shown and deleted
     * states, and folders the server no longer has are marked deleted.
     */
    public void refreshFolders(final Callback<List<FolderObject>> callback) {
        RpcServiceHolder.getInstance().recordCall("getFolders");
        RpcServiceHolder.getInstance().calendarExtService.getFolders(new RequestCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                // Unchecked cast to the List of FolderObject that the interface promises for
                // getFolders.
                List<FolderObject> serverFolders = (List<FolderObject>) result;
                CalendarDao dao = repository().calendarDao;
                List<String> serverIds = new ArrayList<>();
                for (FolderObject folder : serverFolders) {
                    serverIds.add(folder.folderId);
                }
                // Read before anything is written, so this list reflects the table as it was
                // before this refresh.
                List<FolderObject> local = dao.queryFolders(0, true);
                for (FolderObject folder : local) {
                    // Example: the table holds A and B, and the server returns A and C. B is
                    // marked deleted, A keeps its local flags, and C is saved as a new folder.
                    if (!serverIds.contains(folder.folderId)) {
                        dao.updateFolderFlag(folder.folderId, "deleted", true);
                    }
                }
                for (FolderObject folder : serverFolders) {
                    // Compares every server folder with every local folder.
                    for (FolderObject old : local) {
                        if (old.folderId.equals(folder.folderId)) {
                            // The local flags replace whatever the server sent for these two
                            // fields. A folder already marked deleted therefore stays deleted even
                            // when the server lists it again.
                            folder.shown = old.shown;
                            folder.deleted = old.deleted;
                        }
                    }
                }
                // Saved after the deleted marks and the flag copy, so folders found only locally
                // keep their deleted mark and server folders carry the local flags.
                dao.saveFolders(serverFolders);
                // The callback receives a new read of the table rather than serverFolders, so it
                // sees what was actually stored.
                ResultCallbacks.onSuccess(callback, dao.queryFolders(0));
            }

            @Override
            public void onException(String code, String message, Throwable e) {
                // On failure nothing is written, and the table stays as it was.
                ResultCallbacks.onException(callback, code, message);
            }
        });
    }

    public void queryFolders(Callback<List<FolderObject>> callback) {
        // Answers synchronously from the table, without a server call.
        ResultCallbacks.onSuccess(callback, repository().calendarDao.queryFolders(0));
    }

    /** Fetches one folder from the server. */
    public void loadFolder(final String folderId, final Callback<FolderObject> callback) {
        RpcServiceHolder.getInstance().recordCall("getFolders");
        RpcServiceHolder.getInstance().calendarExtService.getFolders(new RequestCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                // The first folder whose id equals folderId is returned, and nothing is written
                // locally.
                for (FolderObject folder : (List<FolderObject>) result) {
                    if (folder.folderId.equals(folderId)) {
                        callback.onSuccess(folder);
                        return;
                    }
                }
                // If no folder matches, the callback gets code -1 with the id in the message.
                callback.onException("-1", "no folder " + folderId);
            }

            @Override
            public void onException(String code, String message, Throwable e) {
                callback.onException(code, message);
            }
        });
    }

    /** The folders of the user held here. */
    public void queryUserFolders(long userId, SingleCallback<List<FolderObject>> callback) {
        // Synchronous local read; userId is passed to queryFolders as it is.
        callback.onResult(repository().calendarDao.queryFolders(userId));
    }
}
