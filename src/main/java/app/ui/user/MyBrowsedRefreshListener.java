/*
 * Pull-to-refresh handler for the browsing history that passes each gesture to the activity's
 * reloadFirstPage; the RefreshLayout argument is ignored.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.user.MyBrowsedActivity;

public final class MyBrowsedRefreshListener implements OnRefreshListener {

    public final MyBrowsedActivity activity;

    public MyBrowsedRefreshListener(final MyBrowsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MyBrowsedActivity.reloadFirstPage(activity);
    }
}
