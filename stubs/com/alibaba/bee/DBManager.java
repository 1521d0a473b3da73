/*
 * Stand-in for the maker's database library: named databases of the app on the platform's
 * SQLite. The entry class names what a table holds; the SQL runs as given.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.doraemon.Doraemon;

import java.util.HashMap;
import java.util.Map;

public final class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase database(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db == null || !db.isOpen()) {
            db = Doraemon.getContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            databases.put(name, db);
        }
        return db;
    }

    public void execSQL(String dbName, String sql) {
        database(dbName).execSQL(sql);
    }

    public Cursor rawQuery(String dbName, String sql, String[] args) {
        return database(dbName).rawQuery(sql, args);
    }

    public long insertWithOnConflict(String dbName, Class<?> entry, String table, ContentValues values, int conflictAlgorithm) {
        return database(dbName).insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    public int delete(String dbName, Class<?> entry, String table, String whereClause, String[] whereArgs) {
        return database(dbName).delete(table, whereClause, whereArgs);
    }
}
