/*
 * Keeps one lazily built manager that reads and adds search-history rows in table t_search_history
 * through a single SQLite helper, running each query and insert inside a private lock.
 * registerCallback hands the manager to a HistoryTrimTask on TaskExecutor, and the companion's
 * getDbHelper and getLock let that task use the same helper and lock.
 */
package app.db

import android.content.ContentValues
import app.AppContext
import app.clipboard.TaskExecutor

class DbManager private constructor() {
    private lateinit var mDBHelper: SearchHistoryDbHelper
    private val lock = Any()

    init {
        this.mDBHelper = SearchHistoryDbHelper(AppContext.mContext)
    }

    fun getSearchHistory(): ArrayList<String> {
        val items = ArrayList<String>()
        val db = mDBHelper.getReadableDatabase()
        synchronized(lock) {
            // Sorting by id descending returns the most recently inserted names first.
            val cursor = db.query("t_search_history", null, null, null, null, null, "id desc")
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    items.add(cursor.getString(cursor.getColumnIndex("name")))
                } while (cursor.moveToNext())
            }
            cursor?.close()
        }
        return items
    }

    fun addSearchHistory(text: String) {
        val values = ContentValues()
        values.put("name", text)
        val db = mDBHelper.getReadableDatabase()
        synchronized(lock) {
            db.insert("t_search_history", null, values)
        }
    }

    fun registerCallback() {
        TaskExecutor.execute(HistoryTrimTask(this))
    }

    companion object {

        /**
         * Synchronized lazy init runs the constructor, and so builds the helper, only once, even
         * when several threads ask first at the same time.
         */
        val getInstance: DbManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DbManager() }

        /** The helper and the lock of a manager, for HistoryTrimTask. */
        @JvmStatic
        fun getDbHelper(manager: DbManager): SearchHistoryDbHelper = manager.mDBHelper

        @JvmStatic
        fun getLock(manager: DbManager): Any = manager.lock
    }
}
