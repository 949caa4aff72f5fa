package app.navigation.settings;

import android.view.View;

import app.clipboard.CardDialogs;

import com.syrator.module.settings.SettingsActivity;

/**
 * 点击退出登录
 */
public final class LogoutClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    /**
     * 退出登录的监听器
     * @param settingsActivity 设置界面
     */
    public LogoutClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    @Override public final void onClick(View v) {
        CardDialogs.INSTANCE.showBindThirdAccount(
                activity,
                0,
                "",
                "",
                new LogoutConfirmCallback(this));
    }

}
