/*
 * Pull-to-refresh listener bound to one `OrderFragment`, so pulling down the refresh layout resets
 * and reloads that fragment's orders.
 */
package app.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class OrderRefreshListener implements OnRefreshListener {
    /**
     * Set once in the constructor; each refresh acts on this same fragment.
     */
    public final OrderFragment fragment;

    public OrderRefreshListener(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Every callback delegates to resetAndReload, and the argument is ignored.
        OrderFragment.resetAndReload(fragment);
    }
}
