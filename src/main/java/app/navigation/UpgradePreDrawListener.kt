/*
 * Sizes the upgrade screen's progress bar from the measured width of its background image once
 * layout is done, then unregisters itself.
 */
package app.navigation

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import app.util.ToastUtil
import com.syrator.R
import com.syrator.module.UpgradeActivity

/**
 * 升级界面进度条宽度调整
 */
class UpgradePreDrawListener(private val activity: UpgradeActivity): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val ivBg = activity.findViewById<ImageView>(R.id.ivBg)
        val width = ivBg.width
        // 进度条宽度为背景宽度减去两侧各 15dp
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        val layoutParams = progressBar.layoutParams
        // With ivBg 1080 px wide and 15 dp equal to 45 px at density 3, the bar becomes 1080 − 90
        // = 990 px.
        val progressWidth = width - ToastUtil.dp2px(activity, 15f).toInt() * 2
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.width = progressWidth

        activity.findViewById<ProgressBar>(R.id.progressBar).layoutParams = marginLayoutParams

        activity.findViewById<ImageView>(R.id.ivBg)
                .viewTreeObserver.removeOnPreDrawListener(this)
        // Removing the listener keeps this to one run; returning false cancels the current frame
        // so the next frame draws with the new width.
        return false
    }
}
