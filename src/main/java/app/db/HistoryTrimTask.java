package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.clipboard.Logger;

import java.util.ArrayList;

/**
 * Trims t_search_history to its 20 newest rows.
 */
public final class HistoryTrimTask implements Runnable {
    @Override
    public final void run() {
        // Ids are collected first so the cursor is closed before any delete runs.
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = DbManager.getDbHelper(this.owner).getReadableDatabase();
        // Reading and deleting happen under one lock, so other code locking on it cannot
        // interleave.
        synchronized (DbManager.getLock(this.owner)) {
            // Ascending AUTOINCREMENT ids put the oldest rows first. With 27 rows, the first 7 ids
            // are deleted.
            Cursor query = readableDatabase.query("t_search_history", null, null, null, null, null, "id asc");
            if (query != null && query.moveToFirst()) {
                do {
                    arrayList.add(Integer.valueOf(query.getInt(query.getColumnIndex("id"))));
                } while (query.moveToNext());
            }
            if (query != null) {
                query.close();
            }
            int size = arrayList.size();
            StringBuilder sb = new StringBuilder();
            sb.append(" t_history size   ");
            sb.append(size);
            sb.append(" ");
            Logger.logger.log(sb.toString());
            // Keep only the newest 20 entries
            if (size > 0 && size > 20) {
                int i = size - 20;
                for (int i2 = 0; i2 < i; i2++) {
                    // Each delete has its own try, so one failure does not stop the remaining
                    // deletes.
                    try {
                        Object obj = arrayList.get(i2);
                        int intValue = ((Number) obj).intValue();
                        int delete = readableDatabase.delete("t_search_history", "id=?", new String[]{"" + ((Integer) arrayList.get(i2))});
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(" t_history 删除 id = ");
                        sb2.append(intValue);
                        sb2.append("   result : ");
                        sb2.append(delete);
                        Logger.logger.log(sb2.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public HistoryTrimTask(DbManager dbManager) {
        this.owner = dbManager;
    }

    public final DbManager owner;
}
