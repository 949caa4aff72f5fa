package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.e_2;

import com.syrator.module.user.MySoonArriveDetailActivity;

public final class MySoonArriveLoadMoreListener implements e_2 {

    public final MySoonArriveDetailActivity activity;

    public MySoonArriveLoadMoreListener(final MySoonArriveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(f_2 it) {
        // The page moves forward before the request, so it already names the requested page when
        // refreshData runs.
        MySoonArriveDetailActivity.setPageNum(activity, MySoonArriveDetailActivity.getPageNum(activity) + 1);
        MySoonArriveDetailActivity.refreshData(activity, false);
    }
}
