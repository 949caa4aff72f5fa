/*
 * Click listener that runs the TaskHolder's onConfirm and then dismisses the dialog; an exception
 * from onConfirm skips the dismiss, leaving the dialog shown.
 */
package app.clipboard;

import android.view.View;

import app.callback.TaskHolder;

public final class ConfirmDismissOkClick implements View.OnClickListener {
   public final TaskHolder callback;
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.callback.onConfirm();
      this.dialog.dismiss();
   }

   public ConfirmDismissOkClick(TaskHolder callback, androidx.appcompat.app.AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }
}
