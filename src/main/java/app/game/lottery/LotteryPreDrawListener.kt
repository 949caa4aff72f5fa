package app.game.lottery

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.syrator.module.game.view.LotteryView

/**
 * Places the handle and hand image from measured item sizes, which are only known once layout has
 * run.
 */
class LotteryPreDrawListener(private val lotteryView: LotteryView) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var lotteryView1 = lotteryView
        val width = lotteryView1.item5.width
        var handleLayout1 = lotteryView1.handleLayout
        val handleLayoutParams = handleLayout1.layoutParams as ViewGroup.MarginLayoutParams
        var handImage1 = lotteryView1.handImage
        val handImageParams = handImage1.layoutParams as ViewGroup.MarginLayoutParams
        // Example: item4 200px tall and item5 120px tall give a top margin of 200 + 120 / 2 = 260.
        val thumb = lotteryView1.item5.height * 1 / 2
        val height = lotteryView1.item4.height + thumb
        handleLayoutParams.topMargin = height
        handImageParams.rightMargin = width * 4 / 5
        handImage1 = lotteryView1.handImage
        handImage1.layoutParams = handImageParams
        handleLayout1 = lotteryView1.handleLayout
        handleLayout1.layoutParams = handleLayoutParams
        lotteryView1 = lotteryView
        val vto = lotteryView1.item5.viewTreeObserver
        // Removing itself makes this run once. Returning false cancels the current frame so the
        // new margins are drawn on the next pass.
        vto.removeOnPreDrawListener(this)
        return false
    }
}
