/*
 * Adapts a card-info listener so that picking a card closes the dialog and then hands the chosen
 * card to the wrapped callback.
 */
package app.clipboard;

import android.app.Dialog;

import app.callback.CardInfoCallback;
import app.callback.CardInfoListener;
import com.syrator.model.CardInfo;

public final class CardSelectCallback implements CardInfoListener {
   public final Dialog dialog;
   public final CardInfoCallback callback;

    public CardSelectCallback(Dialog dialog, CardInfoCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onCardInfo(CardInfo cardInfo) {
        // Dismissing first means the callback runs with the dialog already closed.
        this.dialog.dismiss();
        this.callback.onCardInfo(cardInfo);
    }
}
