/*
 * Click listener that dismisses its dialog, then asks the shared PushConfig.navigator to open the
 * home tab HOME_TAB_FL for the held activity, with true as the flag.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

public final class HomeFragmentClick implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final Activity activity;

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      PushConfig.navigator.navigateToHomeTab(activity, PushConfig.HOME_TAB_FL, true);
   }

   public HomeFragmentClick(androidx.appcompat.app.AlertDialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }
}
