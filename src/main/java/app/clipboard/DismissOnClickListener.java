/*
 * Dismisses the AlertDialog supplied at construction each time the attached view is clicked, doing
 * nothing else.
 */
package app.clipboard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissOnClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }
}
