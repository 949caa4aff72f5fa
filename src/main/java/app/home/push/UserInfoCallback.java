/*
 * Handles a user-info response for HomeActivity. It compares the message count in the response
 * with the last count stored in UserDataManager. Only when the new count is greater does it make
 * the activity show its message indicator. Errors are ignored apart from the null check, and this
 * class never hides the indicator.
 */
package app.home.push;

import android.content.Context;

import app.data.UserDataManager;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.UserInfo;
import com.syrator.module.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCallback extends ToastObserver<BaseResponse<UserInfo>> {
    public final HomeActivity activity;

    @Override
    public void handleResult(BaseResponse<UserInfo> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        // For example, a stored count of 4 and a received count of 5 shows the indicator, while 4
        // or fewer leaves it unchanged. getData and getMy must not be null here.
        if (response.getData().getMy().getMessage() > UserDataManager.Companion.getGET_INSTANCE().getLastedMsgCount()) {
            this.activity.setMessageCountVisible(true);
        }

    }

    @Override
    public void handleError(ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
            throw null;
        }
    }

    /**
     * context, toastEnabled and showLoading are passed straight to ToastObserver.
     */
    public UserInfoCallback(HomeActivity activity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
    }
}
