/*
 * Load-more handler for the soon-arrive detail list. It increases the activity's page number by
 * one and then calls refreshData with false, in the same order as the other load-more listeners
 * here.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syrator.module.user.MySoonArriveDetailActivity;

public final class MySoonArriveLoadMoreListener implements OnLoadMoreListener {

    public final MySoonArriveDetailActivity activity;

    public MySoonArriveLoadMoreListener(final MySoonArriveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MySoonArriveDetailActivity.setPageNum(activity, MySoonArriveDetailActivity.getPageNum(activity) + 1);
        MySoonArriveDetailActivity.refreshData(activity, false);
    }
}
