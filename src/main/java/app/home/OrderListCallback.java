/*
 * Handles the answer to one order-list page request, which is either a refresh or a load-more. On
 * success it stores the total page count, ends the matching refresh or load-more animation, and
 * either replaces the adapter's rows (refresh, which also calls fetchMyCard) or appends them
 * (load-more). On failure it steps pageNo back by one, not below 1, and ends the animation. Both
 * paths finish with updateEmptyState, so the empty view matches the adapter afterwards.
 */
package app.home;

import android.content.Context;

import app.http.ToastObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.MyOrderDetail;

import java.util.ArrayList;

/**
 * Handles one page of orders for either a refresh or a load-more request; the page counters live
 * on OrderFragment.
 */
public final class OrderListCallback extends ToastObserver<BaseResponse<MyOrderDetail>> {
    public final OrderFragment fragment;
    public final boolean refresh;

    public OrderListCallback(Context host, Context context, boolean toastEnabled, boolean showLoading, OrderFragment fragment, boolean refresh) {
        super(context, toastEnabled, showLoading);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void handleResult(BaseResponse<MyOrderDetail> response) {
        // The total page count is stored and later compared against pageNo.
        OrderFragment.setTotalPage(fragment, response.getData().getTotal_page());
        ArrayList<MyOrderDetail.OrderInfo> datas = response.getData().getData();
        if (refresh) {
            // Clearing the no-more-data state on refresh lets the footer load further pages again
            // after an earlier end of list.
            OrderFragment.getRefreshLayout(fragment).resetNoMoreData();
            SmartRefreshLayout refreshLayout = OrderFragment.getRefreshLayout(fragment);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            SmartRefreshLayout refreshLayout = OrderFragment.getRefreshLayout(fragment);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            // End of data on a further page means no rows came back, or pageNo has reached the
            // total, e.g. page 3 with total_page 3.
            if (datas.size() <= 0 || OrderFragment.getPageNo(fragment) >= OrderFragment.getTotalPage(fragment)) {
                refreshLayout = OrderFragment.getRefreshLayout(fragment);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        // Only a refresh replaces the rows and reloads the card list; load-more simply appends the
        // new page.
        if (!refresh) {
            OrderFragment.getAdapter(fragment).addDatas(datas, true);
        } else {
            OrderFragment.getAdapter(fragment).replaceDatas(datas, true);
            OrderFragment.fetchMyCard(fragment);
        }
        OrderFragment.updateEmptyState(fragment);
    }

    @Override
    public void handleError(ApiException e) {
        // Undoes the increment made before a load-more, so the next attempt asks for the same
        // page: a failed page 3 returns pageNo to 2, while a failure at page 1 gives 0, which is
        // raised back to 1.
        OrderFragment.setPageNo(fragment, OrderFragment.getPageNo(fragment) - 1);
        if (OrderFragment.getPageNo(fragment) <= 1) {
            OrderFragment.setPageNo(fragment, 1);
        }
        if (refresh) {
            SmartRefreshLayout refreshLayout = OrderFragment.getRefreshLayout(fragment);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            SmartRefreshLayout refreshLayout = OrderFragment.getRefreshLayout(fragment);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        OrderFragment.updateEmptyState(fragment);
    }
}
