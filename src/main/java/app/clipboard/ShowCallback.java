/*
 * Show listener that forwards the dialog's show event to TaskHolder.onShow; it has no null check,
 * so the callback must be set.
 */
package app.clipboard;

import android.content.DialogInterface;

import app.callback.TaskHolder;

public final class ShowCallback implements DialogInterface.OnShowListener {
   public final TaskHolder callback;

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      this.callback.onShow();
   }

   public ShowCallback(TaskHolder callback) {
      this.callback = callback;
   }
}
