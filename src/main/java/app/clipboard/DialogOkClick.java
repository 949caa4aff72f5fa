package app.clipboard;

import android.view.View;

/**
 * Accepts by dismissing the dialog it holds.
 */
public final class DialogOkClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogOkClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
