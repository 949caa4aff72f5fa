/*
 * Reacts to a card-info result by showing the lottery result dialog over the host fragment's
 * activity.
 */
package app.game.card

import app.callback.CardInfoListener
import app.clipboard.CardDialogs
import com.syrator.model.CardInfo
import com.syrator.module.game.PlayCenterActivity

class PlayCardCallback(private val host: CardListFragment) : CardInfoListener {

    override fun onCardInfo(cardInfo: CardInfo) {
        // This cast fails if the fragment's context is not a PlayCenterActivity.
        val activity = host.context as PlayCenterActivity
        CardDialogs.showLotteryResultDialog(
            activity, false, cardInfo, activity.remainTimes, CardDismissListener(activity)
        )
    }
}
