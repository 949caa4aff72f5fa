/*
 * On tap, copies the customer service WeChat ID to the clipboard, shows a toast and then tells the
 * activity the copy succeeded.
 */
package app.ui.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.AppContext
import app.util.ToastUtil
import com.syrator.model.UserInfo
import com.syrator.module.user.MyCustomerServiceActivity

class CopyWechatListener(private val activity: MyCustomerServiceActivity,
                         private val info: UserInfo?): View.OnClickListener{

    override fun onClick(v: View?) {
        // A null info throws here before anything is copied.
        val wx = info!!.service.wx
        val clip = AppContext.getContext().applicationContext
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This is the same text that AppUtils.getClipBoardData refuses to return.
        clip.setPrimaryClip(ClipData.newPlainText(null, wx))
        ToastUtil.show(activity, "复制成功！")

        activity.onCopySuccess()
    }

}
