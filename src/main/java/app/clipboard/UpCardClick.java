/*
 * Click listener that either starts a card upgrade through CardDialogs.requestUpgrade or, when the
 * card has no redpacket_times left, closes the dialog and shows a failure notice.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import com.syrator.model.UpCard;

public final class UpCardClick implements View.OnClickListener {
   public final UpCard card;
   public final androidx.appcompat.app.AlertDialog dialog;
   public final Activity activity;
   public final int cardId;
   public final View view;

   @Override
   public final void onClick(View v) {
      // Strictly greater than zero: a count of 1 or more proceeds to the upgrade with the dialog
      // still open, while 0 or a negative count dismisses it and reports the fixed message.
      if (this.card.getRedpacket_times() > 0) {
            CardDialogs.INSTANCE.requestUpgrade(this.activity, this.dialog, this.cardId, this.view);
      } else {
         this.dialog.dismiss();
         CardDialogs.INSTANCE.showGrabRedpacketFailure(this.activity, "活动次数不够！");
      }

   }

   public UpCardClick(UpCard card, androidx.appcompat.app.AlertDialog dialog, Activity activity, int cardId, View view) {
      this.card = card;
      this.dialog = dialog;
      this.activity = activity;
      this.cardId = cardId;
      this.view = view;
   }
}
