package app.ui.withdraw;

import a.b.a.l;

import android.view.View;

/**
 * Closes the given dialog on click, with no other effect.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
   public final l dialog;

   public DialogDismissClickListener(l dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
