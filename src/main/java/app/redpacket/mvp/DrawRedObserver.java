/*
 * Delivers the outcome of drawing a red packet to the presenter's view. A success passes the
 * response data to showDrawResult, and a failure passes the ApiException to showDrawError. The
 * view is fetched through RedPacketPresenter.viewOf each time a callback runs, and the call is
 * skipped whenever that returns null.
 */
package app.redpacket.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DrawRed;
import com.syrator.module.redpacket.mvp.RedPacketPresenter;

/**
 * 领取红包Observer
 */
public final class DrawRedObserver extends ToastObserver<BaseResponse<DrawRed>> {

    public final RedPacketPresenter presenter;

    /**
     * 领取红包Observer
     * @param presenter 红包界面的Presenter
     * @param context 上下文
     * @param showToast 是否显示Toast
     * @param showProgress 是否显示进度框
     */
    public DrawRedObserver(RedPacketPresenter presenter, Context context, boolean showToast, boolean showProgress) {
        super(context, showToast, showProgress);
        this.presenter = presenter;
    }

    @Override public void handleResult(BaseResponse<DrawRed> response) {
        RedPacketView view = RedPacketPresenter.viewOf(presenter);
        if (view != null) {
            view.showDrawResult(response.getData());
        }
    }

    @Override public void handleError(ApiException apiException) {
        RedPacketView view = RedPacketPresenter.viewOf(presenter);
        if (view != null) {
            view.showDrawError(apiException);
        }
    }

}
