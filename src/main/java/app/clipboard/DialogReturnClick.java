package app.clipboard;

import android.view.View;

/**
 * Returns by dismissing the dialog it holds.
 */
public final class DialogReturnClick implements View.OnClickListener {
   public final a.b.a.l dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogReturnClick(a.b.a.l dialog) {
      this.dialog = dialog;
   }
}
