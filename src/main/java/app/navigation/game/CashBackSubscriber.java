/*
 * Handles the flagMeStatus result for the cash-back screen. On success it toasts "Update
 * succeeded!", marks the activity as agreed and changes btnRead's background. On failure it does
 * nothing here.
 */
package app.navigation.game;

import app.util.ToastUtil;

import android.content.Context;
import android.widget.TextView;

import app.http.ToastObserver;

import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.module.game.CashBackStrategyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CashBackSubscriber extends ToastObserver<BaseResponse<Object>> {
    public final CashBackSubmitListener owner;

    public CashBackSubscriber(CashBackSubmitListener owner, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.owner = owner;
    }

    /**
     * 请求成功时回调
     */
    @Override
    public void handleResult(final BaseResponse<Object> response) {
        if (response == null) {
            // A null response makes this check throw, so the success steps below never run on
            // null.
            Intrinsics.checkNotNullParameter(response, "response");
        }
        ToastUtil.show(owner.activity, "更新成功！");
        TextView btnRead;
        // Setting agreed makes later clicks on CashBackSubmitListener return early.
        CashBackStrategyActivity.setAgreed(owner.activity, true);
        btnRead = (TextView) owner.activity.findCachedView(R.id.btnRead);
        btnRead.setBackgroundResource(R.drawable.shape_c8c8c8_23);
    }

    /**
     * 错误回调
     */
    @Override
    public void handleError(final ApiException apiException) {
        if (apiException == null) {
            // The agreed flag stays unset on error, so the next click sends the request again.
            Intrinsics.checkNotNullParameter(apiException, "apiException");
        }

    }
}
