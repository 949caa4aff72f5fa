/*
 * Click handler that dismisses the AlertDialog it was built with. Which view was clicked does not
 * matter.
 */
package app.ui.withdraw;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DialogCancelClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
