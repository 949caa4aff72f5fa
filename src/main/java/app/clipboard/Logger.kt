package app.clipboard

import android.util.Log

/**
 * The app's debug log, reached as Logger.instance / Logger.logger.
 */
object Logger {
    private const val TAG = "syrator"

    @JvmField
    val instance = this

    @JvmField
    val logger = this

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }
}
