/*
 * Delivers the red packet detail list to the presenter's view. The refresh flag given at
 * construction is passed to both showDetail and showDetailError, so the view can tell a refresh
 * from another load. The view is fetched through RedPacketPresenter.viewOf on each callback and
 * skipped when it is null.
 */
package app.redpacket.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.RedDetail;
import com.syrator.module.redpacket.mvp.RedPacketPresenter;

/**
 * 红包详情列表Observer
 */
public final class RedDetailObserver extends ToastObserver<BaseResponse<RedDetail>> {

    public final RedPacketPresenter presenter;
    public final boolean refresh;

    /**
     * 红包详情Observer
     * @param presenter 红包界面的Presenter
     * @param refresh 是否为刷新
     * @param context 上下文
     * @param showToast 是否显示Toast
     * @param showProgress 是否显示进度框
     */
    public RedDetailObserver(RedPacketPresenter presenter, boolean refresh, Context context, boolean showToast, boolean showProgress) {
        super(context, showToast, showProgress);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override public void handleResult(BaseResponse<RedDetail> response) {
        // The presenter's showLoading flag is cleared only on success, and before the null view
        // check, so it resets even when no view receives the data. The error path leaves the flag
        // unchanged.
        presenter.showLoading = false;
        RedPacketView view = RedPacketPresenter.viewOf(presenter);
        if (view != null) {
            view.showDetail(response.getData(), refresh);
        }
    }

    @Override public void handleError(ApiException apiException) {
        RedPacketView view = RedPacketPresenter.viewOf(presenter);
        if (view != null) {
            view.showDetailError(apiException, refresh);
        }
    }

}
