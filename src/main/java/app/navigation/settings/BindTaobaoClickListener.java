/*
 * Settings-screen click handler that opens the bind-third-account dialog through `CardDialogs`,
 * passing a `BindTaobaoCallback` that points back to this listener, so confirming leads to the
 * login jump.
 */
package app.navigation.settings;

import android.view.View;

import app.clipboard.CardDialogs;

import com.syrator.module.settings.SettingsActivity;

/**
 * 点击绑定淘宝
 */
public final class BindTaobaoClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    /**
     * 绑定淘宝的监听器
     * @param settingsActivity 设置界面
     */
    public BindTaobaoClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    @Override public final void onClick(View v) {
        // Each tap builds a new callback, each holding this listener and therefore the same
        // activity.
        CardDialogs.INSTANCE.showBindThirdAccount(
                activity,
                0,
                "",
                "",
                new BindTaobaoCallback(this));
    }

}
