/*
 * Shows the estimated-rebate log through WalletLogActivity, which sets up the layout, list and
 * paging and then requests page 1. This subclass gives the fallback title, its own refresh and
 * load-more listeners, and the request for one page of this log.
 */
package com.syrator.module.user;

import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.user.MyEstimateRebateCallback;
import app.ui.user.MyEstimateRebateLoadMoreListener;
import app.ui.user.MyEstimateRebateRefreshListener;

import com.syrator.widget.MyRefreshLayout;
import com.uber.autodispose.FlowableSubscribeProxy;

/**
 * 预计返利: the estimated rebate log (api/my/logs/estimate).
 */
public final class MyEstimateRebateDetailActivity extends WalletLogActivity {
    @Override
    protected String defaultTitle() {
        // Used only when the intent has no "title" extra.
        return "预计返利";
    }

    @Override
    protected void setListeners(MyRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new MyEstimateRebateRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyEstimateRebateLoadMoreListener(this));
    }

    /**
     * The request reads pageNum as it is now, so the page must be set first. The result goes to
     * MyEstimateRebateCallback together with isRefresh, and AutoDispose ends the subscription when
     * the activity is destroyed.
     */
    @Override
    public final void loadPage(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getEstimateRebate(pageNum)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(autoDisposeOnDestroy()))
                .subscribe(new MyEstimateRebateCallback(this, isRefresh, this, false, true));
    }
}
