/*
 * Click listener that dismisses the dialog given at construction; any view wired to it closes that
 * dialog.
 */
package app.clipboard;

import android.view.View;

public final class DialogReturnClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogReturnClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
