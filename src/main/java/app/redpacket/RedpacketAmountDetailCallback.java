/*
 * Observer for the amount detail request. On success it has the activity turn the response's
 * nested data into a log list and replaces the adapter contents with that list. Errors are only
 * null-checked here; the toast and loading flags go to the base observer.
 */
package app.redpacket;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.RedpacketLogInfo;
import com.syrator.module.redpacket.RedpacketAmountDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RedpacketAmountDetailCallback extends ToastObserver<BaseResponse<RedpacketLogInfo>> {
    public final RedpacketAmountDetailActivity activity;

    public RedpacketAmountDetailCallback(RedpacketAmountDetailActivity activity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
    }

    @Override
    public void handleError(ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
            throw null;
        }
    }

    @Override
    public void handleResult(BaseResponse<RedpacketLogInfo> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        // Reads the inner data of the response's data, so both levels must be non-null here;
        // replaceDatas is then called with true.
        ArrayList list = RedpacketAmountDetailActivity.buildLogListOf(this.activity, response.getData().getData());
        RedpacketAmountDetailActivity.getAdapter(this.activity).replaceDatas(list, true);
    }
}
