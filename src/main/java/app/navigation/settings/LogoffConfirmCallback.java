/*
 * Confirm callback of the account-logoff dialog; once the user confirms, it hands the settings
 * activity to `SettingsActivity.callRequestLogoff`.
 */
package app.navigation.settings;

import app.callback.TaskHolder;

import com.syrator.module.settings.SettingsActivity;

/**
 * 注销账号回调
 */
public final class LogoffConfirmCallback extends TaskHolder.ActivityCallback {

    public final SettingsActivity activity;

    /**
     * 注销账号确认操作
     * @param settingsActivity 设置界面
     */
    public LogoffConfirmCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onConfirm() {
        SettingsActivity.callRequestLogoff(activity);
    }

}
