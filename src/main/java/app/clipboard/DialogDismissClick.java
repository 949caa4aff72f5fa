package app.clipboard;

import android.view.View;

/**
 * Dismisses the dialog it was built with, whatever view was clicked.
 */
public final class DialogDismissClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogDismissClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
