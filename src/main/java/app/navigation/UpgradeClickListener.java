/*
 * Click handler that, for any clicked view, asks the upgrade activity for storage permissions
 * through requestStoragePermissions.
 */
package app.navigation;

import android.view.View;

import com.syrator.module.UpgradeActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestStoragePermissions();
    }
}
