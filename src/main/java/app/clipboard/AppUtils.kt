/*
 * Shared helpers for the install channel, clipboard text and a daily time mark, each reading the
 * global application context from AppContext.
 */
package app.clipboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import app.AppContext
import app.data.UserDataManager
import com.mcxiaoke.packer.helper.PackerNg
import java.util.Calendar

object AppUtils {

    /**
     * Reads the channel from PackerNg; a thrown error or an empty result both fall back to the
     * value from getDefChannel.
     */
    fun getChannel(): String {
        val channel: String = try {
            PackerNg.getChannel(AppContext.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
            getDefChannel()
        }
        return if (!TextUtils.isEmpty(channel)) channel else getDefChannel()
    }

    /**
     * Returns the first clip item's plain text, or null when there is no clip, the clip is not
     * plain text, or the text equals the customer service WeChat ID that CopyWechatListener
     * copies; those two early returns leave the clipboard untouched.
     */
    fun getClipBoardData(): String? {
        var clipBoardText: String? = null

        val context = AppContext.getContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (!clipboard.hasPrimaryClip()) {
            return clipBoardText

        }
        if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
            val clipData = clipboard.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                clipBoardText = item?.run { text?.toString() }

                if (clipBoardText != null) {
                    val userInfo = UserDataManager.GET_INSTANCE.userInfo
                    val service = userInfo?.service
                    val wx: String? = if (userInfo != null && service != null) {
                        service.wx
                    } else {
                        null
                    }
                    // 剪切板内容是客服微信号时不返回
                    if (wx != null && clipBoardText.equals(wx)) {
                        return null
                    }
                }
            }
        }

        // 剪切板管家的处理
        val cm = AppContext.getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The other paths end here: the current clip is set again as the primary clip and the text
        // is then set to null, before the text read earlier is returned.
        cm.primaryClip?.let { cm.setPrimaryClip(it) }
        cm.text = null
        return clipBoardText
    }



    /**
     * Gives today's 10:00:00.000 in the default time zone as epoch millis; called at 15:30, it
     * returns that morning's 10:00, already past.
     */
    fun getTenMillTimes(): Long {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 10)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.time.time
    }

    private fun getDefChannel(): String {
        return "demoapp"
    }
}
