/*
 * Runnable that launches the app with a hard-coded package name from the customer-service
 * activity, and shows a toast when that launch fails.
 */
package app.ui.user;

import app.util.ToastUtil;

import android.content.Intent;

import com.syrator.module.user.MyCustomerServiceActivity;

public final class CustomerServiceOpenWechat implements Runnable {

    public final MyCustomerServiceActivity activity;

    public CustomerServiceOpenWechat(final MyCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // getLaunchIntentForPackage returns null when that package isn't installed, and whatever
        // startActivity then throws is turned into the toast.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(activity, "未找到微信客户端！");
        }
    }
}
