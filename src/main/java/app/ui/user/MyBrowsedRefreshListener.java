package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

import com.syrator.module.user.MyBrowsedActivity;

public final class MyBrowsedRefreshListener implements g_2 {

    public final MyBrowsedActivity activity;

    public MyBrowsedRefreshListener(final MyBrowsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 it) {
        // Pull-to-refresh is passed entirely to reloadFirstPage, and the layout argument is not
        // used.
        MyBrowsedActivity.reloadFirstPage(activity);
    }
}
