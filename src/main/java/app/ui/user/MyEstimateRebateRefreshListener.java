/*
 * Pull-to-refresh handler for the estimated-rebate list that forwards each gesture to the
 * activity's reloadFirstPage without using the layout argument.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.user.MyEstimateRebateDetailActivity;

public final class MyEstimateRebateRefreshListener implements OnRefreshListener {

    public final MyEstimateRebateDetailActivity activity;

    public MyEstimateRebateRefreshListener(final MyEstimateRebateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MyEstimateRebateDetailActivity.reloadFirstPage(activity);
    }
}
