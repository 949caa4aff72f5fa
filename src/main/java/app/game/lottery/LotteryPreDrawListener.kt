/*
 * Positions the lottery handle and hand image once item sizes are known, then detaches itself.
 */
package app.game.lottery

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.syrator.module.game.view.LotteryView

class LotteryPreDrawListener(private val lotteryView: LotteryView) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val width = lotteryView.item5.width
        val handleLayoutParams = lotteryView.handleLayout.layoutParams as ViewGroup.MarginLayoutParams
        val handImageParams = lotteryView.handImage.layoutParams as ViewGroup.MarginLayoutParams
        val thumb = lotteryView.item5.height / 2
        // topMargin is item4's height plus half of item5's, so heights of 200 and 100 give 250.
        val height = lotteryView.item4.height + thumb
        handleLayoutParams.topMargin = height
        // With integer math, a 100px-wide item5 gives an 80px right margin.
        handImageParams.rightMargin = width * 4 / 5
        lotteryView.handImage.layoutParams = handImageParams
        lotteryView.handleLayout.layoutParams = handleLayoutParams
        val vto = lotteryView.item5.viewTreeObserver
        // Removing itself makes this run only on the first pre-draw pass.
        vto.removeOnPreDrawListener(this)
        // Returning false cancels this frame so that it is drawn again with the new margins.
        return false
    }
}
