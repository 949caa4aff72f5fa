/*
 * Confirm callback of the bind-Taobao dialog: on confirm it passes the settings activity held by
 * its click listener to `SettingsActivity.callJumpToLogin`.
 */
package app.navigation.settings;

import app.callback.TaskHolder;

import com.syrator.module.settings.SettingsActivity;

/**
 * 绑定淘宝回调
 */
public final class BindTaobaoCallback extends TaskHolder.ActivityCallback {

    /**
     * The listener that opened the dialog; its `activity` is where the login jump starts.
     */
    public final BindTaobaoClickListener listener;

    /**
     * 绑定淘宝回调确认操作
     * @param bindTaobaoClickListener 绑定淘宝点击
     */
    public BindTaobaoCallback(BindTaobaoClickListener bindTaobaoClickListener) {
        listener = bindTaobaoClickListener;
    }

    @Override
    public void onConfirm() {
        SettingsActivity.callJumpToLogin(listener.activity);
    }

}
