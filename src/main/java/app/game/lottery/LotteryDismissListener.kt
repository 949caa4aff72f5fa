package app.game.lottery

import app.core.callback.DialogCallback
import com.syrator.module.game.PlayCenterActivity

class LotteryDismissListener(private val animatorListener: LotteryAnimatorListener) : DialogCallback.ActivityCallback() {
    /**
     * Closing the result dialog reloads the card home info in the hosting activity.
     */
    override fun onDismiss() {
        val context = animatorListener.lotteryView.context as PlayCenterActivity
        context.fetchCardHomeInfo()
    }
}
