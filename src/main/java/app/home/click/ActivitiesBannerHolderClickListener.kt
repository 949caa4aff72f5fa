/*
 * Opens the link of the banner bound to a recycler row. The banner is looked up in the holder's
 * adapter data by the row's position when the click happens.
 */
package app.home.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.HomeInfo
import com.syrator.module.home.view.ActivitiesView

class ActivitiesBannerHolderClickListener(private val holder: ActivitiesView.ActivitiesAdapter.ActivityViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A row being removed or rebound reports NO_POSITION, which is not a valid index, so the
        // click is dropped.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val banner = holder.adapter!!.mDatas[holder.adapterPosition] as HomeInfo.Banner
        val activity = holder.itemView.context as Activity
        PushConfig.openLink(activity,banner.title,banner.url)
    }

}
