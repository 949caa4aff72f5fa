package app.clipboard;

import android.view.View;

/**
 * Closes the dialog it holds, whatever view was clicked.
 */
public final class DialogCloseClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogCloseClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
