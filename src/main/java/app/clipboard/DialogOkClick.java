/*
 * Closes its dialog on any click by calling dismiss; the view argument plays no part.
 */
package app.clipboard;

import android.view.View;

public final class DialogOkClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogOkClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
