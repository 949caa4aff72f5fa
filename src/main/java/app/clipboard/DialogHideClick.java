package app.clipboard;

import android.view.View;

/**
 * Dismisses the dialog it holds, whatever view was clicked.
 */
public final class DialogHideClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogHideClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
