package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.e_2;

import com.syrator.module.user.MyBrowsedActivity;

public final class MyBrowsedLoadMoreListener implements e_2 {

    public final MyBrowsedActivity activity;

    public MyBrowsedLoadMoreListener(final MyBrowsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(f_2 it) {
        // The page moves forward before the request, and MyBrowsedCallback moves it back if the
        // request fails.
        MyBrowsedActivity.setPageNum(activity, MyBrowsedActivity.getPageNum(activity) + 1);
        MyBrowsedActivity.refreshData(activity, false);
    }
}
