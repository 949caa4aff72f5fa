/*
 * Runs when a dialog is dismissed and finishes the withdraw activity, so closing that dialog by
 * any route also closes the screen.
 */
package app.ui.withdraw;

import android.content.DialogInterface;

import com.syrator.module.withdraw.WithDrawActivity;

public final class DialogFinishListener implements DialogInterface.OnDismissListener {
   public final WithDrawActivity activity;

   public DialogFinishListener(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.activity.finish();
   }
}
