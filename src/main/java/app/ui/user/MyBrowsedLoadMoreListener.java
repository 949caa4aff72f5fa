/*
 * Load-more handler for the browsing history. It raises the page number by one and then calls
 * refreshData with false; MyBrowsedCallback's error path reverses that increase if the request
 * fails.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syrator.module.user.MyBrowsedActivity;

public final class MyBrowsedLoadMoreListener implements OnLoadMoreListener {

    public final MyBrowsedActivity activity;

    public MyBrowsedLoadMoreListener(final MyBrowsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MyBrowsedActivity.setPageNum(activity, MyBrowsedActivity.getPageNum(activity) + 1);
        MyBrowsedActivity.refreshData(activity, false);
    }
}
