/*
 * Observer for the play center data request. A successful response's Tlj payload goes to the
 * activity for display, and any API error finishes the activity.
 */
package app.ui.veldevel;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Tlj;
import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

public final class PlayCenterDataCallback extends ToastObserver<BaseResponse<Tlj>> {
    public final VeldevelPlayCenterActivity activity;

    @Override
    public void handleResult(BaseResponse<Tlj> baseResponse) {
        // Whatever getData() returns is handed on unchecked; showTlj must cope with what the
        // response carries.
        VeldevelPlayCenterActivity.showTlj(this.activity, baseResponse.getData());
    }

    @Override
    public void handleError(ApiException apiException) {
        // An error closes the screen rather than leaving it open without data.
        this.activity.finish();
    }

    public PlayCenterDataCallback(VeldevelPlayCenterActivity veldevelPlayCenterActivity, boolean reload, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = veldevelPlayCenterActivity;
    }
}
