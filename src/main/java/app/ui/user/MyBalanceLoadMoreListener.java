/*
 * Load-more handler for the balance-detail list. It advances the activity's page number by one and
 * then calls refreshData with false.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syrator.module.user.MyBalanceDetailActivity;

public final class MyBalanceLoadMoreListener implements OnLoadMoreListener {

    public final MyBalanceDetailActivity activity;

    public MyBalanceLoadMoreListener(final MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so MyBalanceDetailCallback compares the new page
        // with the total, and its error path steps it back.
        MyBalanceDetailActivity.setPageNum(activity, MyBalanceDetailActivity.getPageNum(activity) + 1);
        MyBalanceDetailActivity.refreshData(activity, false);
    }
}
