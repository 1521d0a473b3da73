/*
 * Reads and writes the verification table through the calendar DAO's database, one row per event
 * id holding a 0/1 valid flag. save upserts a batch and counts the rows written. queryIds filters
 * a list of ids by their stored flag, which lets callers find unchecked or invalid events.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.android.calendar.db.entry.EntryVerification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores which system-calendar events were checked, and whether the server found them safe.
 */
public final class VerificationDao {
    private final CalendarDao calendarDao;

    public VerificationDao(CalendarDao calendarDao) {
        this.calendarDao = calendarDao;
    }

    /** Inserts or replaces each entry; the number saved. */
    public int save(List<EntryVerification> entries) {
        SQLiteDatabase db = calendarDao.db();
        int saved = 0;
        for (EntryVerification entry : entries) {
            ContentValues values = new ContentValues();
            values.put("event_id", entry.mId);
            values.put("valid", entry.mIsValid ? 1 : 0);
            // insertWithOnConflict returns -1 on failure, so only rows actually written are
            // counted; saving the same id again replaces its row.
            if (db.insertWithOnConflict(CalendarDbHelper.TABLE_VERIFICATION, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                saved++;
            }
        }
        return saved;
    }

    /** The ids among eventIds that have an entry with the given validity (any validity when null). */
    public List<Long> queryIds(List<Long> eventIds, Boolean valid) {
        List<Long> result = new ArrayList<>();
        for (Long id : eventIds) {
            // Runs one query per id. Ids without a row are left out whatever valid is, and the
            // result keeps the input order, duplicates included.
            Cursor cursor = calendarDao.db().rawQuery("SELECT valid FROM verification WHERE event_id = ?", new String[]{String.valueOf(id)});
            try {
                // With valid set to false, an id stored as 0 is kept and one stored as 1 is
                // dropped.
                if (cursor.moveToFirst() && (valid == null || (cursor.getInt(0) != 0) == valid)) {
                    result.add(id);
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }
}
