/*
 * Handles one page of the browsing history by storing the total page count and handing the rows,
 * together with the refresh flag, to the activity's showData. On error it shows the message in a
 * toast, or a fixed fallback when the message is null. It then rolls back the page number and ends
 * the refresh or load-more animation that started the request.
 */
package app.ui.user;

import app.util.ToastUtil;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.MyBrowsedInfo;
import com.syrator.module.user.MyBrowsedActivity;
import com.syrator.widget.MyRefreshLayout;

public final class MyBrowsedCallback extends ToastObserver<BaseResponse<MyBrowsedInfo>> {

    public final MyBrowsedActivity activity;
    public final boolean isRefresh;

    public MyBrowsedCallback(
            MyBrowsedActivity activity,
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
    public void handleResult(BaseResponse<MyBrowsedInfo> response) {
        MyBrowsedActivity.setTotalPages(activity, response.getData().getTotal_page());
        // Unlike the balance and rebate callbacks, this one leaves ending the animations and
        // choosing append or replace to showData.
        MyBrowsedActivity.showData(activity, response.getData().getData(), isRefresh);
    }

    @Override
    public void handleError(ApiException apiException) {
        String msg = apiException.getMessage();
        if (msg != null) {
            ToastUtil.show(activity, msg);
        } else {
            ToastUtil.show(activity, "异常");
        }
        // MyBrowsedLoadMoreListener raises the page before asking for data, so a failure steps it
        // back; the clamp keeps it at 1 or above, so 1 drops to 0 and is reset to 1.
        MyBrowsedActivity.setPageNum(activity, MyBrowsedActivity.getPageNum(activity) - 1);
        if (MyBrowsedActivity.getPageNum(activity) <= 1) {
            MyBrowsedActivity.setPageNum(activity, 1);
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
