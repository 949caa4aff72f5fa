/*
 * Click handler that copies a fixed string to the clipboard through the shared PushConfig.config
 * helper and then closes its dialog.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CopyTextClickListener implements View.OnClickListener {
   public final Activity activity;
   public final String copyText;
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      PushConfig.config.copyToClipboard(this.activity, "", this.copyText);
      // Dismissal comes after the copy, so the dialog stays open until the copy call returns.
      this.dialog.dismiss();
   }

   public CopyTextClickListener(Activity activity, String copyText, AlertDialog dialog) {

      this.activity = activity;
      this.copyText = copyText;
      this.dialog = dialog;
   }
}
