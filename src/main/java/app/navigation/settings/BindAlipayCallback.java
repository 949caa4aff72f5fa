/*
 * Dialog callback for the binding prompt that BindAlipayClickListener opens. Confirming asks the
 * settings activity's auth helper for a sign request, and cancel and dismiss do nothing.
 */
package app.navigation.settings;

import app.callback.TaskHolder;

import com.syrator.module.settings.SettingsActivity;

/**
 * 绑定账号回调
 */
public final class BindAlipayCallback extends TaskHolder.ActivityCallback {

    public final BindAlipayClickListener listener;

    /**
     * 绑定Alipay回调
     * @param bindAlipayClickListener 绑定Alipay点击监听器
     */
    public BindAlipayCallback(BindAlipayClickListener bindAlipayClickListener) {
        listener = bindAlipayClickListener;
    }

    @Override
    public void onConfirm() {
        // The activity is reached through the click listener that created this callback, so no
        // separate reference to it is kept.
        SettingsActivity.getAliPayAuthHelper(listener.activity).requestAliPaySign();
    }

    @Override
    public void onCancel() {}

    @Override
    public void onDismiss() {}

}
