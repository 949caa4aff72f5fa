/*
 * Click handler that dismisses its AlertDialog whichever view was clicked. It behaves the same as
 * DialogCancelClickListener.
 */
package app.ui.withdraw;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DialogDismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
