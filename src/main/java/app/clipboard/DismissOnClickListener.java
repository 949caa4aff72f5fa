package app.clipboard;

import android.view.View;

import a.b.a.l;

/**
 * Click handler whose only effect is dismissing the dialog it holds.
 */
public final class DismissOnClickListener implements View.OnClickListener {
   public final l dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissOnClickListener(l dialog) {
      this.dialog = dialog;
   }
}
