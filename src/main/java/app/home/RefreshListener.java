/*
 * Forwards pull-to-refresh events from a SmartRefreshLayout to the owning HomeFragment, which then
 * reloads its guess data through refreshGuessData.
 */
package app.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public final HomeFragment owner;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.owner.refreshGuessData();
    }

    public RefreshListener(HomeFragment owner) {
        this.owner = owner;
    }
}
