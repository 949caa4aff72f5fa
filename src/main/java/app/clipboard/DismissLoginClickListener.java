/*
 * Closes a dialog and then opens the login flow for the stored activity through PushConfig.config.
 */
package app.clipboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissLoginClickListener implements View.OnClickListener {
   public final Dialog dialog;
   public final Activity activity;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();

     // The dialog is already dismissed when this runs, and the false flag is passed through
     // unchanged.
     PushConfig.config.openLogin(activity, false);

   }

   public DismissLoginClickListener(Dialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }
}
