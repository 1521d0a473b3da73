/*
 * Keeps the user module's name cards in a local SQLite database, one JSON-serialized card per uid.
 * The single process-wide manager creates the CardDao lazily on the first request using the app
 * context, then hands out that same instance. The DAO opens user_data.db at version 1 and creates
 * the name_card table on first open.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.google.gson.Gson;

/**
 * The user module's local store.
 */
public final class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    private CardDao cardDao;

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first callers can't each build a CardDao; both receive the one
     * instance.
     */
    public synchronized CardDao getCardDao() {
        if (cardDao == null) {
            cardDao = new CardDao(AppContext.getInstance().getContext());
        }
        return cardDao;
    }

    /**
     * Name cards by uid, in SQLite.
     */
    public static final class CardDao extends SQLiteOpenHelper {

        private static final String TABLE = "name_card";

        /**
         * One Gson instance serializes on write and parses on read, so a card round-trips through
         * its JSON form.
         */
        private final Gson gson = new Gson();

        CardDao(Context context) {
            super(context, "user_data.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (uid INTEGER PRIMARY KEY, card TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The stored card of the user, or null. */
        public CardUserObject queryByUid(long uid) {
            // Try-with-resources closes the cursor even when parsing throws, and a uid with no row
            // gives null.
            try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"card"}, "uid = ?",
                    new String[]{String.valueOf(uid)}, null, null, null)) {
                return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), CardUserObject.class) : null;
            }
        }

        /** Stores the card in place of the one kept for its uid; a null card changes nothing. */
        public void mergeCard(CardUserObject card) {
            if (card == null) {
                return;
            }
            ContentValues values = new ContentValues();
            // uid is the primary key, so CONFLICT_REPLACE swaps out the existing row rather than
            // adding a second one. Merging uid 7 twice, for example, leaves one row holding the
            // later card.
            values.put("uid", card.uid);
            values.put("card", gson.toJson(card));
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
