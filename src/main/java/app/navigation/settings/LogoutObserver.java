/*
 * Receives the result of a logout request. On success it clears the stored user session before
 * opening the login screen, so no session data is left once login opens. On failure it shows the
 * error message as a toast.
 */
package app.navigation.settings;

import app.util.ToastUtil;

import android.content.Context;

import app.clipboard.PushConfig;
import app.data.UserDataManager;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.module.settings.SettingsActivity;

/**
 * 退出登录Observer
 */
public final class LogoutObserver extends ToastObserver<BaseResponse<Object>> {

    public final SettingsActivity activity;

    /**
     * 退出登录Observer
     * @param settingsActivity 设置界面
     * @param context 上下文
     * @param toastEnabled 是否显示Toast框
     * @param showLoading 是否显示进度框
     */
    public LogoutObserver(SettingsActivity settingsActivity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        activity = settingsActivity;
    }

    @Override
    public void handleResult(BaseResponse<Object> response) {
        // The response body is not read, so any successful result counts as a completed logout.
        UserDataManager.Companion.getGET_INSTANCE().clearUserSession();
        PushConfig.INSTANCE.openLogin(activity, true);
    }

    @Override
    public void handleError(ApiException apiException) {
        String message = apiException.getMessage();
        // A null message is replaced by a fallback string, so ToastUtil.show is never given null.
        if (message == null) {
            ToastUtil.show(activity, "");
        } else {
            ToastUtil.show(activity, message);
        }
    }

}
