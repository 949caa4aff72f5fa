/*
 * Dismiss listener that forwards the dialog's dismissal to TaskHolder.onDismiss; a null callback
 * is allowed, and then dismissal triggers nothing further.
 */
package app.clipboard;

import android.content.DialogInterface;

import app.callback.TaskHolder;

public final class DialogDismissCallback implements DialogInterface.OnDismissListener {
   public final TaskHolder callback;

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      TaskHolder callback = this.callback;
      if (callback != null) {
         callback.onDismiss();
      }

   }

   public DialogDismissCallback(TaskHolder callback) {
      this.callback = callback;
   }
}
