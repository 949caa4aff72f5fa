/*
 * Click listener that routes by whether UserDataManager holds a token. With a token it calls
 * openVeldevel directly; otherwise it calls openPage with getNEXT_STOP_VELDEVEL as the
 * destination. The dialog is dismissed after either route.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import app.data.UserDataManager;

public final class VeldevelGuideClick implements View.OnClickListener {
   public final Activity activity;
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()) {
         PushConfig.navigator.openVeldevel(activity, false);
      } else {
         PushConfig navigator = PushConfig.navigator;
         navigator.openPage(activity, navigator.getNEXT_STOP_VELDEVEL());
      }

      this.dialog.dismiss();
   }

   public VeldevelGuideClick(Activity activity, androidx.appcompat.app.AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }
}
