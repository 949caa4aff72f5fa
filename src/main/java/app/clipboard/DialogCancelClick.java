package app.clipboard;

import android.view.View;

/**
 * Cancels by dismissing the dialog it holds.
 */
public final class DialogCancelClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogCancelClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
