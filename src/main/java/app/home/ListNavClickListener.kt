/*
 * Opens a nav item's URL on tap and, for the message entry, records the current message count as
 * already seen.
 */
package app.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppConstants
import app.clipboard.PushConfig
import app.data.UserDataManager
import com.syrator.model.UserInfo

class ListNavClickListener(
    private val holder: MyFragment.NavAdapter.NavViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Skips taps on rows without a bound adapter position, such as rows being removed.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val navInfo = holder.adapter!!.mDatas[holder.adapterPosition] as UserInfo.Nav
        val context = (holder.adapter as MyFragment.NavAdapter).fragment.context
        PushConfig.openUrl(context as Activity, navInfo.title, navInfo.url)
        if (AppConstants.JUMP_TO_MESSAGE == navInfo.url) {
            val userInfo = MyFragment.userInfoOf((holder.adapter as MyFragment.NavAdapter).fragment)
            if (userInfo != null) {
                // Storing the count here means UserInfoCallback hides the indicator until the
                // count grows past it.
                UserDataManager.GET_INSTANCE.lastedMsgCount = userInfo.my.message
            }
        }
    }
}
