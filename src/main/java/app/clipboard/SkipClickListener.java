package app.clipboard;

import android.view.View;

import a.b.a.l;

/**
 * Click handler whose only effect is dismissing the dialog it holds.
 */
public final class SkipClickListener implements View.OnClickListener {
   public final l dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public SkipClickListener(l dialog) {
      this.dialog = dialog;
   }
}
