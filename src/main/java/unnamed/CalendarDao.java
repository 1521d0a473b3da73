/*
 * All reads and writes go through db(), which builds the helper on first use and again whenever
 * the app context changes, then returns its writable database. Events live in one table and are
 * found by calendar id and folder id, or by folder, unique and recurrence ids. Every event read
 * runs through query, which fixes the column order and sorts by start time. Folders live in a
 * second table whose shown and deleted flags are stored as 1 or 0, and range reads skip events of
 * hidden or deleted folders. Clearing empties the event and verification tables, and the folder
 * table only on request.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes calendar events and folders in the local database.
 */
public final class CalendarDao {
    /**
     * This order fixes the cursor indexes that query reads, 0 for calendar_id through 8 for
     * subject; any change here must be matched there.
     */
    private static final String COLUMNS = "calendar_id, folder_id, unique_id, recurrence_id, account_id, version, start_time, end_time, subject";

    private Context context;
    private CalendarDbHelper helper;

    /** The database of the running app; a new app context gets its own helper. */
    synchronized SQLiteDatabase db() {
        Context current = AppContext.getInstance().getContext();
        // Contexts are compared by reference, so any other context object, even one for the same
        // app, makes a new helper.
        if (helper == null || context != current) {
            context = current;
            helper = new CalendarDbHelper(current);
        }
        return helper.getWritableDatabase();
    }

    /** Inserts or replaces each calendar; true when every row was written. */
    public boolean save(List<CalendarObject> calendars) {
        SQLiteDatabase db = db();
        boolean ok = true;
        for (CalendarObject calendar : calendars) {
            // Null entries are skipped and don't affect the result.
            if (calendar == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("calendar_id", calendar.calendarId);
            values.put("folder_id", calendar.folderId);
            values.put("unique_id", calendar.uniqueId);
            values.put("recurrence_id", calendar.recurrenceId);
            values.put("account_id", calendar.accountId);
            values.put("version", calendar.version);
            values.put("start_time", calendar.startTime);
            values.put("end_time", calendar.endTime);
            values.put("subject", calendar.subject);
            // Replace on conflict means a row that clashes with the table's unique constraint is
            // overwritten rather than rejected; one failed insert makes the result false, but the
            // loop still writes the rest.
            ok &= db.insertWithOnConflict(CalendarDbHelper.TABLE_CALENDAR, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }
        return ok;
    }

    public int deleteAllCalendarByUniqueId(String accountId, String uniqueId) {
        return db().delete(CalendarDbHelper.TABLE_CALENDAR, "account_id = ? AND unique_id = ?", new String[]{accountId, uniqueId});
    }

    public List<CalendarObject> queryCalendarByCalendarDBQueryParam(List<CalendarCacheKey> keys) {
        List<CalendarObject> result = new ArrayList<>();
        for (CalendarCacheKey key : keys) {
            // Each key runs its own query, and the results are appended in key order, with each
            // key's rows sorted by start time.
            result.addAll(query("calendar_id = ? AND folder_id = ?", String.valueOf(key.calendarId), key.folderId));
        }
        return result;
    }

    /** The number of rows deleted. */
    public int deleteCalendarByCalendarDBQueryParam(List<CalendarCacheKey> keys) {
        int count = 0;
        for (CalendarCacheKey key : keys) {
            // db() is called once per key; an empty key list deletes nothing and returns 0.
            count += db().delete(CalendarDbHelper.TABLE_CALENDAR, "calendar_id = ? AND folder_id = ?", new String[]{String.valueOf(key.calendarId), key.folderId});
        }
        return count;
    }

    public int deleteCalendarByEventUniqueKeyParam(List<CalendarUniqueKey> keys) {
        int count = 0;
        for (CalendarUniqueKey key : keys) {
            count += db().delete(CalendarDbHelper.TABLE_CALENDAR, uniqueKeyWhere(key), uniqueKeyArgs(key));
        }
        return count;
    }

    /** The calendars for the given unique keys (or cache keys); with all set, keys without rows are left out. */
    public List<CalendarObject> queryCalendars(List keys, boolean all) {
        List<CalendarObject> result = new ArrayList<>();
        // A null list gives an empty result, not null; keys of any other type are skipped.
        if (keys == null) {
            return result;
        }
        for (Object key : keys) {
            if (key instanceof CalendarUniqueKey) {
                result.addAll(queryCalendars((CalendarUniqueKey) key));
            } else if (key instanceof CalendarCacheKey) {
                CalendarCacheKey cacheKey = (CalendarCacheKey) key;
                result.addAll(query("calendar_id = ? AND folder_id = ?", String.valueOf(cacheKey.calendarId), cacheKey.folderId));
            }
        }
        return result;
    }

    public List<CalendarObject> queryCalendars(CalendarUniqueKey key) {
        return query(uniqueKeyWhere(key), uniqueKeyArgs(key));
    }

    /** Rows of the folder (of every folder not hidden or deleted when null) that overlap [from, to). */
    public List<CalendarObject> queryInRange(String folderId, long from, long to) {
        if (folderId == null) {
            // Without a folder, rows of folders marked hidden or deleted are left out by the
            // subquery; rows whose folder has no row in the folder table still count.
            return query("start_time < ? AND end_time > ? AND folder_id NOT IN (SELECT folder_id FROM folder WHERE shown = 0 OR deleted = 1)",
                    String.valueOf(to), String.valueOf(from));
        }
        // A row overlaps [from, to) when it starts before to and ends after from: with from 100
        // and to 200, an event from 150 to 250 matches, but one ending at 100 does not.
        return query("folder_id = ? AND start_time < ? AND end_time > ?", folderId, String.valueOf(to), String.valueOf(from));
    }

    public void clearAllTables(boolean includeFolders) {
        // The event and verification tables are always emptied, and folders only when
        // includeFolders is true, so a call with false keeps the folder flags.
        SQLiteDatabase db = db();
        db.delete(CalendarDbHelper.TABLE_CALENDAR, null, null);
        db.delete(CalendarDbHelper.TABLE_VERIFICATION, null, null);
        if (includeFolders) {
            db.delete(CalendarDbHelper.TABLE_FOLDER, null, null);
        }
    }

    public void dropCalendarPreTableIfExists() {
        // Drops the table outright instead of emptying it; a missing table is not an error.
        db().execSQL("DROP TABLE IF EXISTS " + CalendarDbHelper.TABLE_CALENDAR_PRE);
    }

    /** Inserts or replaces each folder. */
    public void saveFolders(List<FolderObject> folders) {
        for (FolderObject folder : folders) {
            // The flags are stored as 1 or 0, which queryFolders reads back with != 0.
            ContentValues values = new ContentValues();
            values.put("folder_id", folder.folderId);
            values.put("name", folder.name);
            values.put("owner_uid", folder.ownerUid);
            values.put("shown", folder.shown ? 1 : 0);
            values.put("deleted", folder.deleted ? 1 : 0);
            db().insertWithOnConflict(CalendarDbHelper.TABLE_FOLDER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Sets one flag column ("shown" or "deleted") of a folder; the number of rows changed. */
    public int updateFolderFlag(String folderId, String column, boolean value) {
        ContentValues values = new ContentValues();
        // The column name goes into the update as given, so callers must pass a real flag column
        // of the folder table.
        values.put(column, value ? 1 : 0);
        return db().update(CalendarDbHelper.TABLE_FOLDER, values, "folder_id = ?", new String[]{folderId});
    }

    /** Folders not deleted; only the owner's when ownerUid > 0. */
    public List<FolderObject> queryFolders(long ownerUid) {
        return queryFolders(ownerUid, false);
    }

    /** Folders, the deleted ones too when withDeleted; only the owner's when ownerUid > 0. */
    public List<FolderObject> queryFolders(long ownerUid, boolean withDeleted) {
        List<FolderObject> result = new ArrayList<>();
        // With deleted <= ?, "0" keeps only folders that are not deleted and "1" keeps both
        // values; for example, withDeleted false returns only rows with deleted 0.
        String deleted = withDeleted ? "1" : "0";
        // An owner id of 0 or below selects folders of every owner.
        Cursor cursor = ownerUid > 0
                ? db().rawQuery("SELECT folder_id, name, owner_uid, shown, deleted FROM folder WHERE deleted <= ? AND owner_uid = ?", new String[]{deleted, String.valueOf(ownerUid)})
                : db().rawQuery("SELECT folder_id, name, owner_uid, shown, deleted FROM folder WHERE deleted <= ?", new String[]{deleted});
        try {
            while (cursor.moveToNext()) {
                FolderObject folder = new FolderObject();
                folder.folderId = cursor.getString(0);
                folder.name = cursor.getString(1);
                folder.ownerUid = cursor.getLong(2);
                folder.shown = cursor.getInt(3) != 0;
                folder.deleted = cursor.getInt(4) != 0;
                result.add(folder);
            }
        } finally {
            // Closing in finally frees the cursor even when a read throws.
            cursor.close();
        }
        return result;
    }

    private static String uniqueKeyWhere(CalendarUniqueKey key) {
        // In SQL an equality test with NULL never matches, so a null recurrence id needs IS NULL;
        // this text and uniqueKeyArgs must keep the same number of placeholders, two or three.
        return key.recurrenceId == null ? "folder_id = ? AND unique_id = ? AND recurrence_id IS NULL"
                : "folder_id = ? AND unique_id = ? AND recurrence_id = ?";
    }

    private static String[] uniqueKeyArgs(CalendarUniqueKey key) {
        return key.recurrenceId == null ? new String[]{key.folderId, key.uniqueId}
                : new String[]{key.folderId, key.uniqueId, key.recurrenceId};
    }

    private List<CalendarObject> query(String where, String... args) {
        List<CalendarObject> result = new ArrayList<>();
        // Results come ordered by start time, which is why callers that take the first row get the
        // earliest event.
        Cursor cursor = db().rawQuery("SELECT " + COLUMNS + " FROM calendar WHERE " + where + " ORDER BY start_time", args);
        try {
            while (cursor.moveToNext()) {
                CalendarObject calendar = new CalendarObject();
                calendar.calendarId = cursor.getLong(0);
                calendar.folderId = cursor.getString(1);
                calendar.uniqueId = cursor.getString(2);
                calendar.recurrenceId = cursor.getString(3);
                calendar.accountId = cursor.getString(4);
                calendar.version = cursor.getLong(5);
                calendar.startTime = cursor.getLong(6);
                calendar.endTime = cursor.getLong(7);
                calendar.subject = cursor.getString(8);
                result.add(calendar);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
