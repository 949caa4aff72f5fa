/*
 * Opens the link of one fixed banner, given when the listener is built, with the activities view's
 * context as host; that context must be an Activity.
 */
package app.home.click

import android.app.Activity
import android.view.View
import app.clipboard.PushConfig
import com.syrator.model.HomeInfo
import com.syrator.module.home.view.ActivitiesView

class ActivitiesBannerClickListener(
    private val activitiesView: ActivitiesView,
    private val banner: HomeInfo.Banner
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activitiesView.context as Activity
        PushConfig.openLink(activity, banner.title, banner.url)
    }

}
