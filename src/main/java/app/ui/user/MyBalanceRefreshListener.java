/*
 * Pull-to-refresh handler for the balance-detail list. Each gesture is passed straight to the
 * activity's reloadFirstPage, and the layout argument is not used.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.user.MyBalanceDetailActivity;

public final class MyBalanceRefreshListener implements OnRefreshListener {

    public final MyBalanceDetailActivity activity;

    public MyBalanceRefreshListener(final MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MyBalanceDetailActivity.reloadFirstPage(activity);
    }
}
