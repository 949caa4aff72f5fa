package app.clipboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import a.b.a.l;

/**
 * Click handler that copies a fixed text, then closes the dialog.
 */
public final class CopyTextClickListener implements View.OnClickListener {
   public final Activity activity;
   public final String copyText;
   public final l dialog;

   @Override
   public final void onClick(View view) {
      // Copies before dismissing, so the text is on the clipboard when the dialog closes.
      PushConfig.config.copyToClipboard((Context) this.activity, "", this.copyText);
      this.dialog.dismiss();
   }

   public CopyTextClickListener(Activity activity, String copyText, l dialog) {

      this.activity = activity;
      this.copyText = copyText;
      this.dialog = dialog;
   }
}
