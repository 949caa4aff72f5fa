/*
 * Click listener that calls the TaskHolder's onConfirm before dismissing its dialog; if onConfirm
 * throws, dismiss is never reached and the dialog stays open.
 */
package app.clipboard;

import android.view.View;

import app.callback.TaskHolder;

public final class ConfirmDismissClick implements View.OnClickListener {
   public final TaskHolder callback;
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.callback.onConfirm();
      this.dialog.dismiss();
   }

   public ConfirmDismissClick(TaskHolder callback, androidx.appcompat.app.AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }
}
