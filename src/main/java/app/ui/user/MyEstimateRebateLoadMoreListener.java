package app.ui.user;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.e_2;

import com.syrator.module.user.MyEstimateRebateDetailActivity;

public final class MyEstimateRebateLoadMoreListener implements e_2 {

    public final MyEstimateRebateDetailActivity activity;

    public MyEstimateRebateLoadMoreListener(final MyEstimateRebateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(f_2 it) {
        // The page moves forward before the request, and MyEstimateRebateCallback moves it back if
        // that request fails.
        MyEstimateRebateDetailActivity.setPageNum(activity, MyEstimateRebateDetailActivity.getPageNum(activity) + 1);
        MyEstimateRebateDetailActivity.refreshData(activity, false);
    }
}
