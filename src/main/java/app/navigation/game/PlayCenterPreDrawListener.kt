/*
 * Once the title bar has been measured, copies its height to the title background height and the
 * content container's top margin, so the content starts below the bar, then unregisters itself.
 */
package app.navigation.game

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.syrator.R
import com.syrator.module.game.PlayCenterActivity

/**
 * 标题栏高度同步到标题背景和内容区域
 */
class PlayCenterPreDrawListener(private val activity: PlayCenterActivity): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The height is read in pre-draw because the bar has been measured by then, while in
        // onCreate it would still be zero.
        val beforeDrawViewHeight = activity.findViewById<LinearLayout>(R.id.llTitleBar).height
        // set the height to be same as new title
        val layoutParams = activity.findViewById<View>(R.id.titleBgView).layoutParams

        val marginLayoutParams = activity.findViewById<LinearLayout>(R.id.llContainer).layoutParams as ViewGroup.MarginLayoutParams
        // A 168 px title bar gives the container a 168 px top margin and the background a 168 px
        // height.
        marginLayoutParams.topMargin = beforeDrawViewHeight
        activity.findViewById<LinearLayout>(R.id.llContainer).layoutParams = marginLayoutParams
        layoutParams.height = beforeDrawViewHeight

        activity.findViewById<View>(R.id.titleBgView).layoutParams = layoutParams

        activity.findViewById<LinearLayout>(R.id.llTitleBar).viewTreeObserver.removeOnPreDrawListener(this)
        // Runs once; returning false skips this frame so the next one uses the updated layout
        // params.
        return false
    }
}
