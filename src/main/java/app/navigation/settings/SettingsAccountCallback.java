/*
 * Listens for account results on the settings screen. When a TaobaoUserInfo arrives, the
 * activity's item is refreshed through callRefreshTaobaoItem, and an error message is shown as a
 * toast.
 */
package app.navigation.settings;

import app.util.ToastUtil;

import app.callback.ResultListener;
import app.model.TaobaoUserInfo;

import com.syrator.module.settings.SettingsActivity;

/**
 * 账号结果回调
 */
public final class SettingsAccountCallback extends ResultListener.ResultListenerAdapter {

    public final SettingsActivity activity;

    /**
     * @param settingsActivity 设置界面
     */
    public SettingsAccountCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override public void onUserInfo(TaobaoUserInfo userInfo) {
        // The received user info itself is not used; only the refresh is triggered.
        SettingsActivity.callRefreshTaobaoItem(activity);
    }

    @Override public void onError(String message) {
        ToastUtil.show(activity, message);
    }

}
