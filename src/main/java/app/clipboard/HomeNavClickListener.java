/*
 * Closes its dialog and then switches the activity to the home tab given by
 * PushConfig.HOME_TAB_FL, through PushConfig.config.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class HomeNavClickListener implements View.OnClickListener {
  public final AlertDialog dialog;
  public final Activity activity;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();

    // The trailing true flag is passed through as given.
    PushConfig.config.navigateToHomeTab(activity, PushConfig.HOME_TAB_FL, true);

  }

  public HomeNavClickListener(AlertDialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }
}
