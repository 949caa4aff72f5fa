/*
 * Pull-to-refresh handler for the soon-arrive detail list that passes each gesture straight to the
 * activity's reloadFirstPage and ignores the layout argument.
 */
package app.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.user.MySoonArriveDetailActivity;

public final class MySoonArriveRefreshListener implements OnRefreshListener {

    public final MySoonArriveDetailActivity activity;

    public MySoonArriveRefreshListener(final MySoonArriveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MySoonArriveDetailActivity.reloadFirstPage(activity);
    }
}
