package app.clipboard;

import android.view.View;

/**
 * Hides the dialog it holds, whatever view was clicked.
 */
public final class DialogHideClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogHideClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
