/*
 * Dismisses the held dialog first, then calls PushConfig.navigator.navigateToHomeTab with the
 * activity, HOME_TAB_FL and true, so the dialog closes before navigation starts.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

public final class HomeFragmentOpenClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final Activity activity;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      PushConfig.navigator.navigateToHomeTab(activity, PushConfig.HOME_TAB_FL, true);
   }

   public HomeFragmentOpenClick(androidx.appcompat.app.AlertDialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }
}
