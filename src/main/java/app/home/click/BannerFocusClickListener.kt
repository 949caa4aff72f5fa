/*
 * Opens the link of the entry at a fixed position in the given list. The entry is read at click
 * time and cast to HomeInfo.Focus, so the list must hold Focus items at that index.
 */
package app.home.click

import android.app.Activity
import android.view.View
import app.clipboard.PushConfig
import com.syrator.model.HomeInfo
import com.syrator.module.home.view.BannerView

class BannerFocusClickListener(
    private val bannerView: BannerView,
    private val focusList: ArrayList<*>,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = bannerView.context as Activity
        PushConfig.openLink(
            activity,
            (focusList[position] as HomeInfo.Focus).title,
            (focusList[position] as HomeInfo.Focus).url
        )
    }


}
