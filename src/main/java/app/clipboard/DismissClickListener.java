/*
 * Dismisses the given Dialog whenever the attached view is clicked; the same dialog is used for
 * every click.
 */
package app.clipboard;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final Dialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }
}
