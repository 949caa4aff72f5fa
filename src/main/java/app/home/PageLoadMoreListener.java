package app.home;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.e_2;

public final class PageLoadMoreListener implements e_2 {
    public final OrderFragment fragment;

    public PageLoadMoreListener(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void b(f_2 it) {
        // The page number is advanced before the request; OrderListCallback steps it back if the
        // request fails.
        OrderFragment.setPageNo(fragment, OrderFragment.getPageNo(fragment) + 1);
        OrderFragment.refreshOrders(fragment, false);
    }
}
