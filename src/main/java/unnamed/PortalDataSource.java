/*
 * Reads the stored portal entries from the tb_dt_portal2 table of dt_portal.db through DBManager.
 * Every read first calls getDatabaseName, which runs the table's create statement once per
 * instance and returns an empty name when that fails. Callers test for the empty name and return
 * -1 or an empty list instead of querying.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.bee.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored portal entries, in the app's portal database.
 */
public class PortalDataSource {
    static final String DATABASE_NAME = "dt_portal.db";

    /**
     * Set only after the create statement succeeds, so a failed attempt is tried again on the next
     * call.
     */
    private boolean tableReady;

    /** The database, its table created on first use; empty when it cannot be opened. */
    public String getDatabaseName() {
        try {
            if (!tableReady) {
                DBManager.getInstance().execSQL(DATABASE_NAME, PortalRecord.CREATE_SQL);
                tableReady = true;
            }
            return DATABASE_NAME;
        } catch (Exception e) {
            // The exception is logged and swallowed; the empty name is the only failure signal
            // callers see.
            TrackLogger.logException(e, "PortalDataSource.getDatabaseName");
            return "";
        }
    }

    /** How many entries are stored, or -1 when they cannot be counted. */
    public int checkStatus() {
        String databaseName = getDatabaseName();
        if (databaseName.isEmpty()) {
            return -1;
        }
        Cursor cursor = DBManager.getInstance().rawQuery(databaseName, "SELECT COUNT(*) FROM tb_dt_portal2", null);
        try {
            // COUNT(*) returns one row even for an empty table, so 0 means no entries and -1 means
            // no row came back.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** The stored entries, oldest first. */
    public List<PortalModel> queryAll() {
        List<PortalModel> models = new ArrayList<>();
        String databaseName = getDatabaseName();
        if (databaseName.isEmpty()) {
            return models;
        }
        Cursor cursor = DBManager.getInstance().rawQuery(databaseName, "SELECT * FROM tb_dt_portal2 ORDER BY create_time", null);
        try {
            while (cursor.moveToNext()) {
                // Each row is mapped by column name through PortalRecord.toModel, in create_time
                // order.
                models.add(PortalRecord.toModel(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
