/*
 * Receives the result of the Douyin product-list request for a DouyinPresenter and hands it to the
 * presenter's view. On success, the inner list from response.getData().getData() goes to
 * showProducts. On failure, the ApiException goes to showError. Both calls pass the refresh flag
 * fixed at construction.
 */
package app.navigation.douyin.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DataObject;
import com.syrator.model.DouyinInfo;
import com.syrator.module.douyin.mvp.DouyinPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DouyinProductSubscriber extends ToastObserver<BaseResponse<DataObject<ArrayList<DouyinInfo>>>> {
    public final boolean refresh;
    public final DouyinPresenter presenter;

    public DouyinProductSubscriber(DouyinPresenter presenter, boolean refresh, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    /**
     * 请求成功时回调
     */
    @Override
    public void handleResult(final BaseResponse<DataObject<ArrayList<DouyinInfo>>> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
        }
        // When getMView returns null, the result is dropped silently and nothing is shown.
        DouyinView view = presenter.getMView();
        if (view != null)
            view.showProducts(refresh, response.getData().getData());
    }

    /**
     * 错误回调
     */
    @Override
    public void handleError(final ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
        }
        // The same null-view rule applies to errors: with no view, the exception is discarded.
        DouyinView view = presenter.getMView();
        if (view != null)
            view.showError(refresh, apiException);
    }
}
