package app.home;

import app.util.ToastUtil;

import app.callback.CardInfoCallback;

import com.syrator.model.CardInfo;
import com.syrator.model.MyOrderDetail;

public final class CardBindDialogListener implements CardInfoCallback {
    public final OrderCardCallback callback;

    public CardBindDialogListener(OrderCardCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onCardInfo(CardInfo cardInfo) {
        // 这里保证不能重复绑定
        MyOrderDetail.Card card = callback.card;
        // A null card counts as not yet bound, so the bind proceeds. A used value of 1 stops here
        // before any bind request.
        if (card != null && card.getUsed() == 1) {
            ToastUtil.show(callback.activity, "已经绑定过了返利卡！");
            return;
        }

        // The card id is sent as a string, together with the callback's fragment and its order id.
        OrderFragment.bindCardToOrder(callback.fragment,
                callback.orderInfo.getId(),
                new StringBuilder("").append(cardInfo.getId()).toString());
    }
}
