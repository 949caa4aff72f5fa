package app.navigation.settings;

import app.callback.TaskHolder;

import com.syrator.module.settings.SettingsActivity;

/**
 * 退出登录回调
 */
public final class LogoutConfirmCallback extends TaskHolder.ActivityCallback {

    public final LogoutClickListener listener;

    /**
     * 退出登录回调确认操作
     * @param logoutClickListener 退出点击
     */
    public LogoutConfirmCallback(LogoutClickListener logoutClickListener) {
        listener = logoutClickListener;
    }

    @Override
    public void onConfirm() {
        SettingsActivity.callJumpToLogin(listener.activity);
    }

}
