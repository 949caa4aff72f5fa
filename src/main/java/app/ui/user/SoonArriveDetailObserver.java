/*
 * Handles one page response for the soon-arrive detail list, working on page counters held by the
 * activity through its static accessors. On success it records the total page count and builds
 * rows from the page. It closes the matching refresh or load-more indicator, marking no more data
 * when this page was empty or the last. Then it replaces the adapter's rows on refresh or appends
 * them on load-more. On error it toasts the message and steps the page counter back, clamped at 1,
 * and only closes the indicator.
 */
package app.ui.user;

import app.util.ToastUtil;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.SoonArriveDetail;
import com.syrator.module.user.MySoonArriveDetailActivity;
import com.syrator.widget.MyRefreshLayout;

import app.http.ToastObserver;

import java.util.ArrayList;

/**
 * Handles one page of the soon-arrive detail list and updates the activity's page state, its
 * refresh layout and its adapter; refresh says which kind of request this response answers.
 */
public final class SoonArriveDetailObserver extends ToastObserver<BaseResponse<SoonArriveDetail>> {
    public final MySoonArriveDetailActivity activity;
    /**
     * True for a refresh, which replaces the list; false for load-more, which appends.
     */
    public final boolean refresh;

    public SoonArriveDetailObserver(MySoonArriveDetailActivity activity, boolean refresh, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void handleResult(BaseResponse<SoonArriveDetail> response) {
        // Stored before the page check below, so getTotalPages there sees this response's value.
        // getData() must be non-null here.
        MySoonArriveDetailActivity.setTotalPages(activity, response.getData().getTotal_page());
        ArrayList datas = MySoonArriveDetailActivity.buildItems(activity, response.getData().getData());
        // Resetting no-more-data lets load-more work again after an earlier response marked the
        // end of the list.
        if (refresh) {
            ((MyRefreshLayout) activity.findCachedView(R.id.refreshLayout)).resetNoMoreData();
            SmartRefreshLayout layout = (MyRefreshLayout) activity.findCachedView(R.id.refreshLayout);
            if (layout != null) {
                layout.finishRefresh();
            }
        } else {
            SmartRefreshLayout layout = (MyRefreshLayout) activity.findCachedView(R.id.refreshLayout);
            if (layout != null) {
                layout.finishLoadMore();
            }
            // No items or last page reached: mark the list as having no more data
            if (datas.size() > 0 && MySoonArriveDetailActivity.getPageNum(activity) < MySoonArriveDetailActivity.getTotalPages(activity)) {
            } else {
                // For example, pageNum 3 with total 3 ends loading; pageNum 2 with total 3 and ten
                // rows leaves load-more open.
                layout = (MyRefreshLayout) activity.findCachedView(R.id.refreshLayout);
                if (layout != null) {
                    layout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        // Rows are added only after the indicators are updated, in both branches.
        if (!refresh) {
            MySoonArriveDetailActivity.getAdapter(activity).addDatas(datas, true);
        } else {
            MySoonArriveDetailActivity.getAdapter(activity).replaceDatas(datas, true);
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        // Falls back to a fixed text when the exception carries no message.
        String msg = apiException.getMessage();
        if (msg != null) {
            ToastUtil.show(activity, msg);
        } else {
            ToastUtil.show(activity, "异常");
        }

        // Step the page counter back so the failed page is requested again, never below 1
        MySoonArriveDetailActivity.setPageNum(activity, MySoonArriveDetailActivity.getPageNum(activity) - 1);
        // For example, pageNum 4 becomes 3, while pageNum 1 becomes 0 and is clamped back to 1.
        if (MySoonArriveDetailActivity.getPageNum(activity) <= 1) {
            MySoonArriveDetailActivity.setPageNum(activity, 1);
        }

        // On failure the adapter's rows are left as they were; only the indicator is closed.
        if (refresh) {
            SmartRefreshLayout layout = (MyRefreshLayout) activity.findCachedView(R.id.refreshLayout);
            if (layout != null) {
                layout.finishRefresh();
            }
        } else {
            SmartRefreshLayout layout = (MyRefreshLayout) activity.findCachedView(R.id.refreshLayout);
            if (layout != null) {
                layout.finishLoadMore();
            }
        }
    }
}
