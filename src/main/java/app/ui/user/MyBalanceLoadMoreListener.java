package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.e_2;

import com.syrator.module.user.MyBalanceDetailActivity;

public final class MyBalanceLoadMoreListener implements e_2 {

    public final MyBalanceDetailActivity activity;

    public MyBalanceLoadMoreListener(final MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(f_2 it) {
        // The page moves forward before the request, and MyBalanceDetailCallback moves it back if
        // the request fails.
        MyBalanceDetailActivity.setPageNum(activity, MyBalanceDetailActivity.getPageNum(activity) + 1);
        MyBalanceDetailActivity.refreshData(activity, false);
    }
}
