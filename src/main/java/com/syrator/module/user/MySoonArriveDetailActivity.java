/*
 * Shows the soon-arriving log through WalletLogActivity, which owns the layout, the list and the
 * paging state and starts with page 1. This subclass names the fallback title and the listeners,
 * requests one page, and exposes view lookup under the name its observer uses.
 */
package com.syrator.module.user;

import android.view.View;

import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.user.SoonArriveDetailObserver;
import app.ui.user.MySoonArriveLoadMoreListener;
import app.ui.user.MySoonArriveRefreshListener;

import com.syrator.widget.MyRefreshLayout;
import com.uber.autodispose.FlowableSubscribeProxy;

/**
 * 刚刚到账: the soon-arriving log (api/my/logs/soon).
 */
public final class MySoonArriveDetailActivity extends WalletLogActivity {
    @Override
    protected String defaultTitle() {
        // Replaced by the intent's "title" extra when one is present.
        return "刚刚到账";
    }

    @Override
    protected void setListeners(MyRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new MySoonArriveRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MySoonArriveLoadMoreListener(this));
    }

    /**
     * Uses the current pageNum, so the page must be set before the call. SoonArriveDetailObserver
     * receives the result and isRefresh, and AutoDispose ends the subscription in onDestroy.
     */
    @Override
    public final void loadPage(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getSoonArriveDetail(pageNum)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(autoDisposeOnDestroy()))
                .subscribe(new SoonArriveDetailObserver(this, isRefresh, this, false, true));
    }

    /** The name this screen's observer looks its views up by. */
    public View findCachedView(int id) {
        // Delegates to WalletLogActivity's lookup, so both names share one cache of views.
        return findCachedViewById(id);
    }
}
