/*
 * Opens the database syrator.db at schema version 1 and creates the search history table with an
 * autoincrement integer id and a text name. On upgrade the table is dropped and recreated, so
 * stored history is discarded rather than migrated.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens syrator.db holding the search history table.
 */
public final class SearchHistoryDbHelper extends SQLiteOpenHelper {
    public final String tableName = "t_search_history";

    public final void createTable(SQLiteDatabase db) {
        // AUTOINCREMENT keeps new ids above every earlier one, which HistoryTrimTask relies on
        // when it treats the lowest ids as the oldest rows.
        db.execSQL(new StringBuilder().append("CREATE TABLE ").append(tableName).append(" (").append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,").append("\"name\" TEXT);").toString());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            createTable(db);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            db.execSQL("drop table if exists " + tableName);
            createTable(db);
        }
    }

    public SearchHistoryDbHelper(Context context) {
        super(context, "syrator.db", null, 1);
    }
}
