/*
 * Click handler for SettingsActivity rows, chosen by mode. Modes 0 to 2 open a page with a fixed
 * title and a value from AppConstants. Mode 3 delegates to handleSettingsAction, mode 4 resets
 * user data and opens login, and mode 5 shows the logoff dialog.
 */
package unnamed;

import android.view.View;

import app.AppConstants;
import app.clipboard.PushConfig;
import app.data.UserDataManager;

import com.syrator.module.settings.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public SettingsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Modes 0, 1 and 2 differ only in the title string and the AppConstants getter
                // passed to open.
                PushConfig.companion.open((SettingsActivity) target, "用户服务协议", AppConstants.companion.getPROTOCOL_SERVICE());
                return;
            case 1:
                PushConfig.companion.open((SettingsActivity) target, "隐私保护协议", AppConstants.companion.getPROTOCOL_PRIVATE());
                return;
            case 2:
                PushConfig.companion.open((SettingsActivity) target, "免责申明", AppConstants.companion.getDISCLAIMER());
                return;
            case 3:
                PushConfig.companion.handleSettingsAction((SettingsActivity) target, false);
                return;
            case 4:
                // resetAll runs before openLogin, so the login screen is launched only after the
                // stored user state has been reset.
                UserDataManager.Companion.getGET_INSTANCE().resetAll();
                PushConfig.companion.openLogin((SettingsActivity) target, true);
                return;
            case 5:
                SettingsActivity.callShowLogoffDialog((SettingsActivity) target);
                return;
            default:
                throw null;
        }
    }
}
