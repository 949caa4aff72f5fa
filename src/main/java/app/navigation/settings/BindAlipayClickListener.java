/*
 * Handles a click on the settings screen by opening the third-party account binding dialog with a
 * fixed notice text. The dialog gets a BindAlipayCallback that holds this listener, so the later
 * confirm step reaches the same activity.
 */
package app.navigation.settings;

import android.view.View;

import app.clipboard.CardDialogs;

import com.syrator.module.settings.SettingsActivity;

/**
 * 点击绑定Alipay
 */
public final class BindAlipayClickListener implements View.OnClickListener {

    /**
     * This field is public so that BindAlipayCallback can read it in onConfirm.
     */
    public final SettingsActivity activity;

    /**
     * 绑定Alipay的监听器
     * @param settingsActivity 设置界面
     */
    public BindAlipayClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override public final void onClick(View v) {
        CardDialogs.INSTANCE.showBindThirdAccount(
                activity,
                1,
                "",
                "提现需绑定支付宝！绑定的支付宝账户不可更改，且一个支付宝只可绑定一个账户！",
                new BindAlipayCallback(this));
    }

}
