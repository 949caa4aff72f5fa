package app.clipboard;

import android.app.Activity;
import android.view.View;

import com.syrator.model.UpCard;

public final class UpCardClick implements View.OnClickListener {
   public final UpCard card;
   public final androidx.appcompat.app.AlertDialog dialog;
   public final Activity activity;
   public final int index;
   public final View view;

   @Override
   public final void onClick(View v) {
      // Zero or negative times counts as running out.
      if (this.card.getRedpacket_times() > 0) {
         // index takes the place CardClick uses for the card id.
         CardDialogs.INSTANCE.requestUpgrade(this.activity, this.dialog, this.index, this.view);
      } else {
         // The dialog is closed before the failure dialog opens, so the two never stack.
         this.dialog.dismiss();
         CardDialogs.INSTANCE.showGrabRedpacketFailure(this.activity, (CharSequence) "活动次数不够！");
      }

   }

   public UpCardClick(UpCard card, androidx.appcompat.app.AlertDialog dialog, Activity activity, int index, View view) {
      this.card = card;
      this.dialog = dialog;
      this.activity = activity;
      this.index = index;
      this.view = view;
   }
}
