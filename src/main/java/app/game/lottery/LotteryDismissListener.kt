/*
 * When the lottery result dialog is dismissed, refreshes card home info on the PlayCenterActivity
 * that hosts the lottery view.
 */
package app.game.lottery

import app.callback.TaskHolder
import com.syrator.module.game.PlayCenterActivity

class LotteryDismissListener(private val animatorListener: LotteryAnimatorListener) : TaskHolder.ActivityCallback() {
    override fun onDismiss() {
        val context = animatorListener.lotteryView.context as PlayCenterActivity
        context.fetchCardHomeInfo()
    }
}
