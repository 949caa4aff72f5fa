package app.navigation.douyin;

import c.h.a.b.b.a.f_2;
import c.h.a.b.b.c.g_2;

import com.syrator.module.douyin.DouyinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh callback from the refresh layout, which hands the reload to the Douyin presenter.
 */
public final class DouyinRefreshListener implements g_2 {
    public final DouyinActivity activity;

    public DouyinRefreshListener(DouyinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 refreshLayout) {
        // A null layout throws; otherwise the presenter's loading flag is set.
        if (refreshLayout == null) {
            Intrinsics.throwParameterIsNullException("it");
        }
        DouyinActivity.getPresenter(activity).setLoading(true);
    }
}
