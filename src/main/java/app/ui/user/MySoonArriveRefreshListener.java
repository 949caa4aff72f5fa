package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

import com.syrator.module.user.MySoonArriveDetailActivity;

public final class MySoonArriveRefreshListener implements g_2 {

    public final MySoonArriveDetailActivity activity;

    public MySoonArriveRefreshListener(final MySoonArriveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 it) {
        // Pull-to-refresh is passed entirely to reloadFirstPage, and the layout argument is not
        // used.
        MySoonArriveDetailActivity.reloadFirstPage(activity);
    }
}
