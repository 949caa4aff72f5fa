/*
 * Handles one page of the estimated-rebate detail list. It stores the total page count, builds
 * adapter items from the payload, ends the refresh or load-more animation, and then replaces the
 * adapter's data on a refresh or appends to it otherwise. On error it shows a toast, undoes the
 * page increase made by MyEstimateRebateLoadMoreListener, and ends whichever animation is running,
 * so the page number stays in step with the rows that were actually loaded.
 */
package app.ui.user;

import app.util.ToastUtil;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.EstimateRebateDetail;
import com.syrator.module.user.MyEstimateRebateDetailActivity;
import com.syrator.widget.MyRefreshLayout;

import java.util.ArrayList;

public final class MyEstimateRebateCallback extends ToastObserver<BaseResponse<EstimateRebateDetail>> {

    public final MyEstimateRebateDetailActivity activity;
    public final boolean isRefresh;

    public MyEstimateRebateCallback(
            MyEstimateRebateDetailActivity activity,
            boolean isRefresh,
            Context context,
            boolean toastEnabled,
            boolean showLoading
    ) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void handleResult(BaseResponse<EstimateRebateDetail> response) {
        MyEstimateRebateDetailActivity.setTotalPages(activity, response.getData().getTotal_page());
        ArrayList datas = MyEstimateRebateDetailActivity.buildItems(activity, response.getData().getData());
        // A refresh first clears the no-more-data mark left by earlier paging, so load-more works
        // again, and then ends the refresh animation.
        if (isRefresh) {
            ((MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout)).resetNoMoreData();
            MyRefreshLayout refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            MyRefreshLayout refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            // No more data is signalled when this page is empty or the page number has reached the
            // total: with a total of 5, page 5 stops paging and page 4 does not.
            if (datas.size() <= 0 || MyEstimateRebateDetailActivity.getPageNum(activity) >= MyEstimateRebateDetailActivity.getTotalPages(activity)) {
                refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        // Load-more adds to the rows already shown; a refresh swaps the whole list for these
        // items.
        if (!isRefresh) {
            MyEstimateRebateDetailActivity.getAdapter(activity).addDatas(datas, true);
        } else {
            MyEstimateRebateDetailActivity.getAdapter(activity).replaceDatas(datas, true);
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        // Uses the exception's message when there is one, and otherwise a fixed generic error
        // text.
        String msg = apiException.getMessage();
        if (msg != null) {
            ToastUtil.show(activity, msg);
        } else {
            ToastUtil.show(activity, "异常");
        }
        // Rolls the page back after a failure and keeps it at 1 or above: a failed load of page 3
        // returns to 2, and a failed refresh at 1 drops to 0 and is reset to 1.
        MyEstimateRebateDetailActivity.setPageNum(activity, MyEstimateRebateDetailActivity.getPageNum(activity) - 1);
        if (MyEstimateRebateDetailActivity.getPageNum(activity) <= 1) {
            MyEstimateRebateDetailActivity.setPageNum(activity, 1);
        }
        if (isRefresh) {
            MyRefreshLayout refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            MyRefreshLayout refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
