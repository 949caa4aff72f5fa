/*
 * Shows the balance log through WalletLogActivity, which builds the layout, the list and the
 * paging state and then calls loadPage for page 1. This subclass supplies only the fallback title,
 * the two listeners and the request for one page.
 */
package com.syrator.module.user;

import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.user.MyBalanceDetailCallback;
import app.ui.user.MyBalanceLoadMoreListener;
import app.ui.user.MyBalanceRefreshListener;

import com.syrator.widget.MyRefreshLayout;
import com.uber.autodispose.FlowableSubscribeProxy;

/**
 * 余额明细: the balance log (api/my/logs/bp).
 */
public final class MyBalanceDetailActivity extends WalletLogActivity {
    @Override
    protected String defaultTitle() {
        // Shown only when the launching intent carries no "title" extra.
        return "余额明细";
    }

    @Override
    protected void setListeners(MyRefreshLayout refreshLayout) {
        // The refresh and load-more listeners receive this activity, so they can reach its paging
        // state and loadPage.
        refreshLayout.setOnRefreshListener(new MyBalanceRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyBalanceLoadMoreListener(this));
    }

    /**
     * Reads pageNum when the request is built, so a caller must set the page first. AutoDispose
     * ends the subscription in onDestroy, and isRefresh goes to the callback unchanged.
     */
    @Override
    public final void loadPage(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getBalanceDetail(pageNum)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(autoDisposeOnDestroy()))
                .subscribe(new MyBalanceDetailCallback(this, isRefresh, this, false, true));
    }
}
