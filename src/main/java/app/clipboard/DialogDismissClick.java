/*
 * Click listener whose only action is to dismiss the dialog passed to its constructor, whatever
 * view was clicked.
 */
package app.clipboard;

import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DialogDismissClick(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
