/*
 * Trims the search history table down to its 20 rows with the highest ids, and runs as a Runnable
 * bound to a DbManager. It reads every id in ascending order, logs the count, then deletes the
 * oldest ids one at a time. Both the read and the deletes happen inside the manager's lock, so no
 * other code synchronised on that lock runs between them.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.clipboard.Logger;

import java.util.ArrayList;

public final class HistoryTrimTask implements Runnable {
    @Override
    public final void run() {
        ArrayList<Integer> ids = new ArrayList<>();
        SQLiteDatabase db = DbManager.getDbHelper(this.owner).getReadableDatabase();
        synchronized (DbManager.getLock(this.owner)) {
            // Ascending order puts the lowest ids first; because the table's ids autoincrement,
            // those are the oldest entries, which are the ones the delete loop removes.
            Cursor cursor = db.query("t_search_history", null, null, null, null, null, "id asc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getInt(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            int size = ids.size();
            StringBuilder sb = new StringBuilder();
            sb.append(" t_history size   ");
            sb.append(size);
            sb.append(" ");
            Logger.logger.log(sb.toString());
            // Keep only the newest 20 entries
            if (size > 0 && size > 20) {
                // Example: 23 rows give an excess of 3, so the ids at list positions 0, 1 and 2
                // are deleted and the 20 newest remain.
                int excess = size - 20;
                for (int index = 0; index < excess; index++) {
                    try {
                        int id = ids.get(index);
                        int deleted = db.delete("t_search_history", "id=?", new String[]{"" + ids.get(index)});
                        StringBuilder message = new StringBuilder();
                        message.append(" t_history 删除 id = ");
                        message.append(id);
                        message.append("   result : ");
                        message.append(deleted);
                        Logger.logger.log(message.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public HistoryTrimTask(DbManager owner) {
        this.owner = owner;
    }

    public final DbManager owner;
}
