package app.adapter

import android.view.View
import app.clipboard.CardDialogs
import app.game.card.CardAdapterListener
import com.syrator.model.CardInfo
import com.syrator.module.game.PlayCenterActivity

/**
 * Opens the lottery result dialog for card rows whose commision is 20 or more. All other rows
 * ignore the click.
 */
class HolderClickListener(val holder: DataAdapter.ItemViewHolder, val view: View) : View.OnClickListener{

    override fun onClick(v: View?) {
        var listener: DataAdapter.ItemListener? = holder.mItemListener
        if (listener != null) {
            val position = holder.adapterPosition
            // The holder's listener must be a CardAdapterListener and the row must hold a
            // CardInfo, or these casts throw.
            val adapter = (listener as CardAdapterListener).adapter
            val click: CardInfo = adapter.datas.get(position!!) as CardInfo
            if (click.commision >= 20) {
                val activity = (listener.fragment.context as PlayCenterActivity)
                CardDialogs.showLotteryResultDialog(activity, false, click, activity.remainTimes, null)
            }
        }
    }
}
