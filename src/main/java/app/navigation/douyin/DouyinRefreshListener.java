/*
 * Pull-to-refresh listener for the Douyin screen that, on each refresh, sets the activity's
 * presenter to loading through setLoading(true).
 */
package app.navigation.douyin;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.douyin.DouyinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DouyinRefreshListener implements OnRefreshListener {
    public final DouyinActivity activity;

    public DouyinRefreshListener(DouyinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            // A null refresh layout makes this check throw before the presenter is touched.
            Intrinsics.checkNotNullParameter(refreshLayout, "it");
        }
        DouyinActivity.getPresenter(activity).setLoading(true);
    }
}
