package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

import com.syrator.module.user.MyBalanceDetailActivity;

public final class MyBalanceRefreshListener implements g_2 {

    public final MyBalanceDetailActivity activity;

    public MyBalanceRefreshListener(final MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 it) {
        // Pull-to-refresh is passed entirely to reloadFirstPage, and the layout argument is not
        // used.
        MyBalanceDetailActivity.reloadFirstPage(activity);
    }
}
