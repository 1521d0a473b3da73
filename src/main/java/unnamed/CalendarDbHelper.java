/*
 * Creates the calendar's SQLite file, calendar.db, at schema version 1. The SQLiteOpenHelper base
 * opens it lazily and runs onCreate only when the file does not exist yet, so all three tables
 * appear together on first use.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The calendar's local database: events, folders and system-event verifications.
 */
public final class CalendarDbHelper extends SQLiteOpenHelper {
    /**
     * These constants hold the table names that the SQL in onCreate uses, so queries built
     * elsewhere can refer to the same tables.
     */
    static final String TABLE_CALENDAR = "calendar";
    static final String TABLE_FOLDER = "folder";
    static final String TABLE_VERIFICATION = "verification";
    static final String TABLE_CALENDAR_PRE = "calendar_pre";

    public CalendarDbHelper(Context context) {
        // Raising the version number makes the base class call onUpgrade on devices that already
        // have the file.
        super(context, "calendar.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE calendar (calendar_id INTEGER, folder_id TEXT, unique_id TEXT, recurrence_id TEXT,"
                + " account_id TEXT, version INTEGER, start_time INTEGER, end_time INTEGER, subject TEXT,"
                + " PRIMARY KEY (folder_id, calendar_id))");
        db.execSQL("CREATE TABLE folder (folder_id TEXT PRIMARY KEY, name TEXT, owner_uid INTEGER, shown INTEGER, deleted INTEGER)");
        // The verification table holds at most one row per event_id.
        db.execSQL("CREATE TABLE verification (event_id INTEGER PRIMARY KEY, valid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
