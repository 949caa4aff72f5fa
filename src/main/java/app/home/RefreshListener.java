package app.home;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

public final class RefreshListener implements g_2 {
    public final HomeFragment owner;

    @Override
    public final void a(f_2 refreshLayout) {
        HomeFragment.openMessages(this.owner);
    }

    public RefreshListener(HomeFragment owner) {
        this.owner = owner;
    }
}
