/*
 * On a pull for more rows it increments the fragment's pageNo and requests that page as a
 * non-refresh load; OrderListCallback steps pageNo back if that request fails.
 */
package app.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class PageLoadMoreListener implements OnLoadMoreListener {
    public final OrderFragment fragment;

    public PageLoadMoreListener(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        OrderFragment.setPageNo(fragment, OrderFragment.getPageNo(fragment) + 1);
        OrderFragment.refreshOrders(fragment, false);
    }
}
