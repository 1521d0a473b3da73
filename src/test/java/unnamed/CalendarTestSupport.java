/*
 * Shared base for the calendar tests. It exposes the singleton data center and the fake calendar
 * RPC server. Before each test it waits for the executors, and after each test it resets the
 * session and feature config. It also offers ways to seed and read the store without going through
 * the data center. Asynchronous results are awaited by looping that idles the main looper; flush
 * and Answer are built on it. Answer serves as both kinds of callback, so any data-center call can
 * be waited on the same way.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

/** What the calendar tests share: the data center as the app's start left it, and waiting on it. */
public abstract class CalendarTestSupport {
    /**
     * A singleton, so rows, session and queued work carry over between tests unless a test clears
     * them.
     */
    final CalendarDataCenter dc = CalendarDataCenter.getInstance();
    /**
     * The RPC holder holds a CalendarServer here; tests fill its folder list to control what the
     * server returns.
     */
    final CalendarServer server = (CalendarServer) RpcServiceHolder.getInstance().calendarService;

    /** The start's own calendar task ran before the test seeds anything. */
    @Before
    public void awaitStart() {
        flush(dc.providerExecutor, dc.folderExecutor);
    }

    @After
    public void resetSession() {
        // The user id is reset to 0 and all switches are cleared, because the managers are
        // singletons and would otherwise leak one test's sign-in and config into the next.
        UserSessionManager.getInstance().setCurrentUserId(0);
        GaeaConfigInterface.getInstance().clear();
    }

    /**
     * Turns on one switch in FeatureSwitches.GROUP; resetSession clears it afterwards.
     */
    static void config(String key) {
        GaeaConfigInterface.getInstance().put(FeatureSwitches.GROUP, key, "true");
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Waits until every task queued so far on the given executors ran, in that order. */
    void flush(java.util.concurrent.Executor... executors) {
        for (java.util.concurrent.Executor executor : executors) {
            // A marker task is queued behind each executor's pending work. It only proves that
            // earlier tasks have run if the executor runs tasks in order.
            final CountDownLatch latch = new CountDownLatch(1);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            await(latch);
        }
    }

    static void await(CountDownLatch latch) {
        try {
            // Each round first runs whatever is posted to the main looper, which would not run
            // while this thread waits, and then waits 10 ms. The loop is capped at 1000 rounds,
            // about 10 seconds.
            for (int i = 0; i < 1000 && latch.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                latch.await(10, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        if (latch.getCount() > 0) {
            throw new AssertionError("no answer");
        }
    }

    /**
     * The subject is derived from the id, and the account is fixed to "acc" to match uniqueEvent.
     */
    static CalendarObject calendar(long id, String folderId, String uniqueId, long version, long start, long end) {
        CalendarObject calendar = new CalendarObject();
        calendar.calendarId = id;
        calendar.folderId = folderId;
        calendar.uniqueId = uniqueId;
        calendar.accountId = "acc";
        calendar.version = version;
        calendar.startTime = start;
        calendar.endTime = end;
        calendar.subject = "event " + id;
        return calendar;
    }

    static FolderObject folder(String id, long ownerUid, boolean shown) {
        FolderObject folder = new FolderObject();
        folder.folderId = id;
        folder.name = "folder " + id;
        folder.ownerUid = ownerUid;
        folder.shown = shown;
        return folder;
    }

    void store(CalendarObject... calendars) {
        // Writes through the DAO directly, bypassing the data center and its executors.
        dc.dataStore.calendarDao.save(Arrays.asList(calendars));
    }

    List<Long> storedIds() {
        List<Long> ids = new ArrayList<>();
        // Rows come back in ascending id order, so tests can compare the result against a sorted
        // list.
        android.database.Cursor cursor = dc.dataStore.calendarDao.db().rawQuery("SELECT calendar_id FROM calendar ORDER BY calendar_id", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        return ids;
    }

    /** One answer of any of the calendar's callback kinds. */
    static final class Answer<T> implements Callback<T>, SingleCallback<T> {
        /**
         * Counted down once, by either a success or an exception. The fields are volatile because
         * the callback thread writes them and the test thread reads them.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        volatile T value;
        volatile String code;

        @Override
        public void onSuccess(T result) {
            value = result;
            latch.countDown();
        }

        @Override
        public void onResult(T result) {
            // SingleCallback results take the same path as Callback successes.
            onSuccess(result);
        }

        @Override
        public void onException(String code, String reason) {
            this.code = code;
            latch.countDown();
        }

        @Override
        public void onProgress(Object data, int progress) {
        }

        /**
         * Fails if an error code arrived. A null result counts as a valid answer, as the
         * empty-window query expects.
         */
        T get() {
            await(latch);
            if (code != null) {
                throw new AssertionError("failed with " + code);
            }
            return value;
        }

        /**
         * Returns null when the call succeeded.
         */
        String code() {
            await(latch);
            return code;
        }
    }
}
