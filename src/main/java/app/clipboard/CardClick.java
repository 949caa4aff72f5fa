/*
 * Click listener that hands a card upgrade request to CardDialogs.requestUpgrade, passing the
 * activity, the dialog, the card's id and a view captured at construction.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import com.syrator.model.CardInfo;

public final class CardClick implements View.OnClickListener {
   public final Activity activity;
   public final androidx.appcompat.app.AlertDialog dialog;
   public final CardInfo card;
   public final View view;

   @Override
   public final void onClick(View v) {
      int cardId = this.card.getId();
      View view = this.view;
      // The Kotlin check throws if view was null, so a missing view fails on click, not when the
      // listener is built.
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      CardDialogs.INSTANCE.requestUpgrade(this.activity, this.dialog, cardId, view);
   }

   public CardClick(Activity activity, androidx.appcompat.app.AlertDialog dialog, CardInfo card, View view) {
      this.activity = activity;
      this.dialog = dialog;
      this.card = card;
      this.view = view;
   }
}
