/*
 * Opens the link of the navigation entry in a row. The entry is read from the adapter at click
 * time, while the host Activity comes from the separate view passed in.
 */
package app.home.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.HomeInfo
import com.syrator.module.home.view.NaviView

class NaviClickListener(private val holder: NaviView.NaviAdapter.NaviHolder, private val navView: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // NO_POSITION would be an invalid index into mDatas, so a click on a detached row is
        // dropped.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val nav = holder.adapter!!.mDatas[holder.adapterPosition] as HomeInfo.Nav
        val activity = navView.context as Activity
        PushConfig.openLink(activity, nav.title, nav.url)
    }
}
