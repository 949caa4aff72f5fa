/*
 * Follows the authorisation flow for the settings screen. onStart passes the received sign to the
 * activity's auth helper to begin authorisation, cancel and error messages are shown as toasts,
 * and success refreshes the activity's Alipay item.
 */
package app.navigation.settings;

import app.util.ToastUtil;

import app.callback.MessageListener;

import com.syrator.module.settings.SettingsActivity;

/**
 * Alipay回调
 */
public final class ThirdPartyLoginCallback implements MessageListener {

    public final SettingsActivity activity;

    /**
     * 支付宝Alipay回调
     * @param settingsActivity 设置界面
     */
    public ThirdPartyLoginCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override public void onStart(String sign) {
        SettingsActivity.getAliPayAuthHelper(activity).authWithSign(sign);
    }

    @Override
    public void onCancel(String message) {
        ToastUtil.show(activity, message);
    }

    @Override public void onError(String error) {
        ToastUtil.show(activity, error);
    }

    @Override public void onSuccess(String nickName) {
        // The nickName argument is ignored; only the item refresh runs.
        SettingsActivity.callRefreshAlipayItem(activity);
    }

}
