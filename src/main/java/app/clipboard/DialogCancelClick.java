/*
 * Click listener that dismisses the held dialog on any click, ignoring which view fired it.
 */
package app.clipboard;

import android.view.View;

public final class DialogCancelClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogCancelClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
