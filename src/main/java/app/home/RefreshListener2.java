package app.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener2 implements OnRefreshListener {
    public final OrderFragment fragment;

    public RefreshListener2(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout it) {
        // Every callback delegates to resetAndReload, and the argument is ignored.
        OrderFragment.resetAndReload(fragment);
    }
}
