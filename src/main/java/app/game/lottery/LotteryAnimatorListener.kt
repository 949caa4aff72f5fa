/*
 * Reacts to the end of a lottery draw animation. Both cancel and end let the view draw again, and
 * only a normal end also refreshes card home info and shows the result dialog.
 */
package app.game.lottery

import android.animation.Animator
import app.clipboard.CardDialogs
import com.syrator.model.CardInfo
import com.syrator.module.game.PlayCenterActivity
import com.syrator.module.game.view.LotteryView

class LotteryAnimatorListener(
    val lotteryView: LotteryView,
    private val cardInfo: CardInfo,
    private val remainTimes: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
        lotteryView.setCanLotteryFor(true)
    }

    override fun onAnimationEnd(animation: Animator?) {
        lotteryView.setCanLotteryFor(true)
        val activity = lotteryView.context as PlayCenterActivity
        activity.fetchCardHomeInfo()
        lotteryView.showHandleLater()
        // LotteryDismissListener reaches the view through this listener's public lotteryView
        // field.
        CardDialogs.showLotteryResultDialog(activity, true, cardInfo, remainTimes, LotteryDismissListener(this))
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
