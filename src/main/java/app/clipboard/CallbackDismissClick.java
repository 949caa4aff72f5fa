/*
 * Click listener that dismisses its dialog and only then calls the TaskHolder's onConfirm, so the
 * confirm action runs with the dialog already closing; both fields must be non-null.
 */
package app.clipboard;

import android.view.View;

import app.callback.TaskHolder;

public final class CallbackDismissClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final TaskHolder callback;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      this.callback.onConfirm();
   }

   public CallbackDismissClick(androidx.appcompat.app.AlertDialog dialog, TaskHolder callback) {
      this.dialog = dialog;
      this.callback = callback;
   }
}
