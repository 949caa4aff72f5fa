/*
 * Load-more handler for the estimated-rebate list. It increases the activity's page number by one
 * and then calls refreshData with false.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syrator.module.user.MyEstimateRebateDetailActivity;

public final class MyEstimateRebateLoadMoreListener implements OnLoadMoreListener {

    public final MyEstimateRebateDetailActivity activity;

    public MyEstimateRebateLoadMoreListener(final MyEstimateRebateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The increase comes before the request, so MyEstimateRebateCallback can compare this page
        // with the total, and its error path can undo the increase.
        MyEstimateRebateDetailActivity.setPageNum(activity, MyEstimateRebateDetailActivity.getPageNum(activity) + 1);
        MyEstimateRebateDetailActivity.refreshData(activity, false);
    }
}
