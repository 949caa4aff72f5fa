package app.home;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

public final class RefreshListener2 implements g_2 {
    public final OrderFragment fragment;

    public RefreshListener2(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(f_2 it) {
        // Every callback delegates to resetAndReload, and the argument is ignored.
        OrderFragment.resetAndReload(fragment);
    }
}
