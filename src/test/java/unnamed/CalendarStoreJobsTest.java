/*
 * Tests drive the calendar data center's local store under Robolectric. Each test seeds rows
 * straight through the DAO, calls a data-center method that answers later on an executor or
 * through a callback, and then reads calendar ids directly from the calendar table. Before any
 * assertion, the test waits either by flushing the executors the work went to or by blocking in
 * Answer.get. The two helpers build server-side sync payloads: one is a unique event that carries
 * calendars, and the other is a change record that deletes at a given version.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.android.calendar.enumeration.EnumCalendarRecordStatus;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar's local store: reset at start, sync, applying server data, local queries. */
@RunWith(RobolectricTestRunner.class)
public class CalendarStoreJobsTest extends CalendarTestSupport {

    /**
     * Puts the given calendars under one unique id with account "acc", the same account that
     * calendar() stamps. Called with no calendars, it yields an empty list, which is what a pure
     * change batch needs.
     */
    static UniqueEventObject uniqueEvent(String uniqueId, CalendarObject... calendars) {
        UniqueEventObject event = new UniqueEventObject();
        event.accountId = "acc";
        event.uniqueId = uniqueId;
        event.calendars = Arrays.asList(calendars);
        return event;
    }

    /**
     * Builds a change record with DELETE status. Its version, compared with the stored row's
     * version, decides whether the delete takes effect (see serverDataReplacesOrDeletesByVersion).
     */
    static CalendarChangeEvent deleted(long id, String folderId, long version) {
        CalendarChangeEvent event = new CalendarChangeEvent();
        event.calendarId = id;
        event.folderId = folderId;
        event.version = version;
        event.status = EnumCalendarRecordStatus.DELETE.getValue();
        return event;
    }

    @Test
    public void startResetsTheStoreOfTheSignedInAccountOnly() {
        store(calendar(1, "f", "u1", 1, 0, 10));
        // resetSession leaves the user id at 0, and this init keeps the seeded row. So the reset
        // needs a signed-in account.
        dc.init();
        flush(dc.providerExecutor);
        assertEquals(Arrays.asList(1L), storedIds());

        UserSessionManager.getInstance().setCurrentUserId(7);
        // The sync event is queued before init, and init runs it only after the reset has emptied
        // the table. The store therefore ends up holding only calendar 2, and the pending queue
        // ends up empty.
        CalendarSyncManager.getInstance().onSyncDataReceived(Arrays.asList(uniqueEvent("u2", calendar(2, "f", "u2", 1, 0, 10))), false);
        dc.init();
        // Flushing the provider executor twice also waits for work that the first task queued onto
        // the same executor.
        flush(dc.providerExecutor, dc.providerExecutor);
        assertEquals(Arrays.asList(2L), storedIds());
        // The key carries the user id 7 as a prefix. Reading it with default true and getting
        // false shows that init recorded the reset as done for this user.
        assertFalse(PreferenceUtils.getBoolean(AppContext.getInstance().getContext(), "7pref_key_clear_calendar_db_v9", true));
        assertTrue(CalendarSyncManager.getInstance().calendarSyncEvents().isEmpty());
    }

    @Test
    public void serverSyncAppliesDeliveredEventsAndAcks() {
        final AtomicInteger acks = new AtomicInteger();
        SyncAck ack = new SyncAck() {
            @Override
            public void success() {
                acks.incrementAndGet();
            }
        };
        CalendarSyncManager sync = CalendarSyncManager.getInstance();
        // By the time deliver returns, ack.success has been called once for the batch and the row
        // is already in the table.
        SyncDataHandler.deliver(CalendarSyncHandler.BIZ_TYPE_CALENDAR, Arrays.asList(uniqueEvent("u1", calendar(1, "f", "u1", 1, 0, 10))), ack);
        assertEquals(1, acks.get());
        assertEquals(Arrays.asList(1L), storedIds());

        // A change batch with no calendars, carrying a delete at version 2 (above the stored
        // version 1), removes calendar 1.
        UniqueEventObject change = uniqueEvent("u1");
        change.changeEvents = Arrays.asList(deleted(1, "f", 2));
        SyncDataHandler.deliver(CalendarSyncHandler.BIZ_TYPE_CHANGE, Arrays.asList(change), ack);
        assertEquals(2, acks.get());
        assertTrue(storedIds().isEmpty());

        sync.onSyncDataReceived(Arrays.asList(uniqueEvent("u3", calendar(3, "f", "u3", 1, 0, 10))), false);
        // makeUpCalendar applies the events queued by onSyncDataReceived. Its work runs on the
        // provider executor and then the folder executor, which is why they are flushed in that
        // order.
        dc.makeUpCalendar();
        flush(dc.providerExecutor, dc.folderExecutor);
        assertEquals(Arrays.asList(3L), storedIds());
        assertTrue(sync.calendarSyncEvents().isEmpty());
    }

    @Test
    public void serverDataReplacesOrDeletesByVersion() {
        store(calendar(1, "f", "u1", 1, 0, 10), calendar(5, "f", "u5", 5, 0, 10), calendar(6, "f", "u6", 5, 0, 10));
        Answer<Void> replaced = new Answer<>();
        // Calendar 2 arrives under unique id u1, replacing stored calendar 1 rather than sitting
        // beside it.
        dc.dealWithUniqueEvents(Arrays.asList(uniqueEvent("u1", calendar(2, "f", "u1", 1, 0, 10))), true, replaced);
        replaced.get();
        assertEquals(Arrays.asList(2L, 5L, 6L), storedIds());
        Answer<Void> older = new Answer<>();
        // Version 4 is older than the stored version 5 for calendar 5, so the stored row is kept,
        // as the query below confirms.
        dc.dealWithUniqueEvents(Arrays.asList(uniqueEvent("u5", calendar(5, "f", "u5", 4, 0, 10))), false, older);
        older.get();
        Answer<CalendarObject> kept = new Answer<>();
        dc.queryCalendar(5, "f", kept);
        assertEquals(5, kept.get().version);

        Answer<Void> applied = new Answer<>();
        // A delete at version 5 matches calendar 5's stored version and leaves it. A delete at
        // version 6 is above calendar 6's version 5 and removes it. Calendar 7 is added.
        dc.dealWithCalendarsAndCalendarChangeEvent(Arrays.asList(calendar(7, "f", "u7", 1, 0, 10)),
                Arrays.asList(deleted(5, "f", 5), deleted(6, "f", 6)), null, null, applied);
        applied.get();
        assertEquals(Arrays.asList(2L, 5L, 7L), storedIds());

        CalendarSaveRequest request = new CalendarSaveRequest();
        request.calendar = calendar(8, "f", "u8", 1, 0, 10);
        Answer<Void> saved = new Answer<>();
        CalendarDataCenter.saveCalendars(Collections.singletonList(request), saved);
        saved.get();
        assertTrue(storedIds().contains(8L));
    }

    @Test
    public void localQueriesReadTheShownFoldersInRange() {
        // Folder a is shown and folder b is hidden. Both are owned by uid 1.
        server.folders.addAll(Arrays.asList(folder("a", 1, true), folder("b", 1, false)));
        store(calendar(1, "a", "u1", 1, 100, 200), calendar(2, "a", "u2", 1, 300, 400), calendar(3, "b", "u3", 1, 100, 200));
        Answer<List<InstanceShowObject>> all = new Answer<>();
        // The window 150–350 overlaps calendar 1 (100–200) and calendar 2 (300–400). Calendar 3
        // also overlaps, but it is left out because it lies in hidden folder b.
        dc.queryInstances(150, 350, all);
        assertEquals(2, all.get().size());
        Answer<List<InstanceShowObject>> hidden = new Answer<>();
        // Asking for a folder by name returns its calendars even when the folder is hidden.
        dc.queryInstancesInFolder(0, 1000, "b", hidden);
        assertEquals(3L, hidden.get().get(0).calendarId);
        Answer<List<InstanceShowObject>> empty = new Answer<>();
        // A window with no instances answers null, not an empty list.
        dc.queryInstancesInFolder(500, 500, "a", empty);
        assertNull(empty.get());

        Answer<CalendarObject> one = new Answer<>();
        dc.queryCalendar(2, "a", one);
        assertEquals("u2", one.get().uniqueId);
        Answer<CalendarObject> none = new Answer<>();
        // A calendar is found by its id together with its folder. Calendar 2 does not exist in
        // folder b, so the query fails with code "-1".
        dc.queryCalendar(2, "b", none);
        assertEquals("-1", none.code());
        Answer<List<CalendarObject>> byKey = new Answer<>();
        dc.queryCalendars(Arrays.asList(new CalendarUniqueKey("b", "u3", null)), byKey);
        assertEquals(3L, byKey.get().get(0).calendarId);
        Answer<List<InstanceShowObject>> instances = new Answer<>();
        dc.queryInstancesByUniqueKey("a", "u1", null, instances);
        assertEquals(100L, instances.get().get(0).startTime);

        // Folder a is re-saved with owner uid 4. The query below then finds calendar 2 with uid 4,
        // id 2, and time 350, which lies inside 300–400.
        dc.dataStore.calendarDao.saveFolders(Arrays.asList(folder("a", 4, true)));
        Answer<CalendarObject> ofUser = new Answer<>();
        dc.queryUserCalendar(4, 2, 350, ofUser);
        assertEquals("u2", ofUser.get().uniqueId);
        Answer<Void> partly = new Answer<>();
        // Key 9 does not exist, so the answer is "-1". The later id list shows that calendar 1 was
        // still removed.
        dc.deleteCalendarFromLocalByCalendarId(Arrays.asList(new CalendarCacheKey(1, "a"), new CalendarCacheKey(9, "a")), partly);
        assertEquals("-1", partly.code());
        Answer<Void> deleted = new Answer<>();
        dc.deleteCalendarFromLocalByCalendarId(Arrays.asList(new CalendarCacheKey(2, "a")), deleted);
        deleted.get();
        assertEquals(Arrays.asList(3L), storedIds());
        // The table is created by hand so that dropCalendarPreTable, which runs on the provider
        // executor, has something to drop.
        dc.dataStore.calendarDao.db().execSQL("CREATE TABLE calendar_pre (id INTEGER)");
        dc.dropCalendarPreTable();
        flush(dc.providerExecutor);
        android.database.Cursor tables = dc.dataStore.calendarDao.db().rawQuery("SELECT name FROM sqlite_master WHERE name = 'calendar_pre'", null);
        assertEquals(0, tables.getCount());
        tables.close();
    }
}
