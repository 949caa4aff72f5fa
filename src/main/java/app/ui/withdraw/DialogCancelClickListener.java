package app.ui.withdraw;

import a.b.a.l;

import android.view.View;

/**
 * Closes the given dialog on click, the same as DialogDismissClickListener.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
   public final l dialog;

   public DialogCancelClickListener(l dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
