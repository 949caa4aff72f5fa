/*
 * Opens the withdraw page with the wallet money and Alipay data from the fragment's user info,
 * read when the click happens; clicks made before user info has been loaded do nothing.
 */
package app.home;

import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.model.UserInfo;

public final class WithdrawClickListener implements View.OnClickListener {
    public final View view;
    public final MyFragment fragment;

    public WithdrawClickListener(View view, MyFragment fragment) {
        super();
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserInfo userInfo = MyFragment.userInfoOf(fragment);
        if (userInfo != null) {
            userInfo.getAlipay();
            // The context comes from the root view captured when the listener was created, not
            // from the clicked view.
            PushConfig.INSTANCE.startWithdraw(view.getContext(), userInfo.getWallet().getMoney(), userInfo.getAlipay());
        }
    }
}
