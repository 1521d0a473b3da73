/*
 * Maps portal entries between the model, the row object and SQLite. CREATE_SQL defines
 * tb_dt_portal2, fromModel copies a PortalModel field by field, toContentValues turns a record
 * into column values for a write, and toModel reads a cursor row back into a PortalModel. The
 * column names in toContentValues and toModel must stay equal to those in CREATE_SQL.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of the portal table tb_dt_portal2.
 */
public class PortalRecord {
    /**
     * The primary key is the pair (type, id), so one id may be stored once for each type; IF NOT
     * EXISTS lets this run on every first use.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS tb_dt_portal2 (id TEXT NOT NULL, type TEXT NOT NULL, "
            + "icon TEXT, title TEXT, content TEXT, extra TEXT, create_time INTEGER, PRIMARY KEY (type, id))";

    public String id;
    public String type;
    public String icon;
    public String title;
    public String content;
    public String extra;
    public long createTime;

    public static PortalRecord fromModel(PortalModel model) {
        // A null model gives null rather than an empty record.
        if (model == null) {
            return null;
        }
        PortalRecord record = new PortalRecord();
        record.id = model.id;
        record.type = model.type;
        record.icon = model.icon;
        record.title = model.title;
        record.content = model.content;
        record.extra = model.extra;
        record.createTime = model.createTime;
        return record;
    }

    public static ContentValues toContentValues(PortalRecord record) {
        if (record == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("id", record.id);
        values.put("type", record.type);
        values.put("icon", record.icon);
        values.put("title", record.title);
        values.put("content", record.content);
        values.put("extra", record.extra);
        // Written to create_time, the column queryAll sorts by.
        values.put("create_time", record.createTime);
        return values;
    }

    /**
     * getColumnIndexOrThrow throws when a column is missing, so the cursor must select all of
     * these columns, as SELECT * does.
     */
    static PortalModel toModel(Cursor cursor) {
        PortalModel model = new PortalModel();
        model.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        model.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        model.icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
        model.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        model.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        model.extra = cursor.getString(cursor.getColumnIndexOrThrow("extra"));
        model.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
        return model;
    }
}
