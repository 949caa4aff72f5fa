package app.navigation.settings;

import app.util.ToastUtil;

import app.callback.ResultListener;
import app.model.UserInfo2;

import com.syrator.module.settings.SettingsActivity;

/**
 * 账号结果回调
 */
public final class SettingsAccountCallback extends ResultListener.ResultListenerAdapter {

    public final SettingsActivity activity;

    /**
     * @param aliPayActivity 设置界面
     */
    public SettingsAccountCallback(SettingsActivity aliPayActivity) {
        activity = aliPayActivity;
    }

    @Override public void onUserInfo(UserInfo2 userInfo) {
        SettingsActivity.callRefreshTaobaoItem(activity);
    }

    @Override public void onError(String message) {
        ToastUtil.show(activity, message);
    }

}
