/*
 * Handles the result of a user-info request made from the splash screen. On success the user is
 * stored and the app moves on through PushConfig. On failure a toast is shown and the splash
 * activity closes.
 */
package app.navigation;

import app.util.ToastUtil;

import android.content.Context;

import app.clipboard.PushConfig;
import app.data.UserDataManager;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.UserInfo;
import com.syrator.module.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashUserInfoSubscriber extends ToastObserver<BaseResponse<UserInfo>> {
    public final SplashActivity activity;

    public SplashUserInfoSubscriber(SplashActivity activity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
    }

    /**
     * 请求成功时回调
     */
    @Override
    public void handleResult(final BaseResponse<UserInfo> response) {
        if (response == null) {
            // A null response makes checkNotNullParameter throw, so getData below is never called
            // on null.
            Intrinsics.checkNotNullParameter(response, "response");
        }
        UserInfo userInfo = response.getData();
        // The user info goes into the shared UserDataManager instance before PushConfig.launch
        // runs.
        UserDataManager.Companion.getGET_INSTANCE().setUserInfo(userInfo);
        PushConfig.Companion.launch(activity, true);
    }

    /**
     * 错误回调
     */
    @Override
    public void handleError(final ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
        }
        // The toast reads "Network error!", and every ApiException takes this path whatever its
        // kind.
        ToastUtil.show(activity, "网络异常！");
        activity.finish();
    }
}
