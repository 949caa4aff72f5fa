/*
 * Handles the reply to a card-list request for an order. On success it replaces the fragment's
 * cards and updates the adapter's card count, then shows the card dialog. On an API error it shows
 * the same dialog with the cards the fragment already holds.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.clipboard.CardDialogs
import app.http.ToastObserver
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.model.CardInfo
import com.syrator.model.DataObject
import com.syrator.model.MyOrderDetail

class OrderCardCallback(
    @JvmField val activity: Activity,
    context: Context,
    toastEnabled: Boolean,
    showLoading: Boolean,
    @JvmField val fragment: OrderFragment,
    @JvmField val card: MyOrderDetail.Card?,
    @JvmField val orderInfo: MyOrderDetail.OrderInfo
) :
    ToastObserver<BaseResponse<DataObject<ArrayList<CardInfo>>>>(context, toastEnabled, showLoading) {
    override fun handleResult(t: BaseResponse<DataObject<ArrayList<CardInfo>>>) {
        // Clear before adding so the fragment's list matches this response exactly, with no cards
        // left from an earlier load.
        fragment.cards.clear()
        fragment.cards.addAll(t.data.data)
        // The adapter's count is taken from the list after the refill, so it equals this
        // response's card count.
        fragment.adapter.setCardSize(fragment.cards.size)
        CardDialogs.showMyCards(context as Activity, t.data.data, CardBindListener(this))
    }

    override fun handleError(e: ApiException) {
        // The context must be an Activity, or the cast throws; this path uses a different listener
        // type from the success path.
        CardDialogs.showMyCards(context as Activity, fragment.cards, CardBindDialogListener(this))
    }
}
