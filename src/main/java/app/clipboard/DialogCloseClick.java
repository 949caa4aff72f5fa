/*
 * Dismisses the stored dialog whenever clicked; the clicked view is ignored, and the dialog must
 * be non-null.
 */
package app.clipboard;

import android.view.View;

public final class DialogCloseClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogCloseClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
