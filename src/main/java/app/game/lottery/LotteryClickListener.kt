/*
 * Starts a draw on tap, but only while the lottery view says drawing is allowed.
 */
package app.game.lottery

import android.content.Context
import android.view.View
import com.syrator.module.game.PlayCenterActivity
import com.syrator.module.game.view.LotteryView

class LotteryClickListener(private val lotteryView: LotteryView, private val context: Context) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The do-while(false) runs once, and break skips tryDraw when drawing is blocked.
        do {
            val canLottery = lotteryView.isCanLottery
            if (!canLottery) {
                break
            }
            val activity = context as PlayCenterActivity
            activity.tryDraw()
        } while (false)
    }
}
