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

class CardInfoCallback(
    @JvmField val activity: Activity,
    context: Context,
    isShowLoading: Boolean,
    cancelable: Boolean,
    @JvmField val cardHolder: OrderFragment,
    @JvmField val card: MyOrderDetail.Card?,
    @JvmField val orderInfo: MyOrderDetail.OrderInfo
) :
    ToastObserver<BaseResponse<DataObject<ArrayList<CardInfo>>>>(context, isShowLoading, cancelable) {
    override fun handleResult(t: BaseResponse<DataObject<ArrayList<CardInfo>>>) {
        // Clear before adding so the holder's list matches this response exactly, with no cards
        // left from an earlier load.
        cardHolder.cards.clear()
        cardHolder.cards.addAll(t.data.data)
        cardHolder.adapter.setCardSize(cardHolder.cards.size)
        // The context must be an Activity, or the cast throws.
        CardDialogs.showMyCards(context as Activity, t.data.data, CardBindListener(this))
    }

    override fun handleError(e: ApiException) {
        // On error the dialog still opens, using the cards kept from the last successful load,
        // which may be empty.
        CardDialogs.showMyCards(context as Activity, cardHolder.cards, CardBindDialogListener(this))
    }
}
