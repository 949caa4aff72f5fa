/*
 * Handles the upgrade info response. When the server's version differs from 3.0.0, the upgrade
 * prompt is shown using the application context; otherwise a latest-version toast appears. Errors
 * produce the same toast, so a failed check looks the same as being up to date.
 */
package app.navigation.settings;

import app.util.ToastUtil;

import android.content.Context;

import app.AppContext;
import app.clipboard.PushConfig;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Upgrade;

/**
 * 检查并处理新版本升级Observer
 */
public final class UpgradeObserver extends ToastObserver<BaseResponse<Upgrade>> {

    public final CheckUpgradeClickListener listener;

    /**
     * 检查升级Observer
     * @param activityListener 升级的监听器
     * @param context 上下文
     * @param toastEnabled 是否显示Toast框
     * @param showLoading 是否显示进度框
     */
    public UpgradeObserver(CheckUpgradeClickListener activityListener, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        listener = activityListener;
    }

    @Override
    public void handleResult(BaseResponse<Upgrade> response) {
        Upgrade data = response.getData();
        // The check is exact string equality, so any different version, newer or older, such as
        // 3.0.1 or 2.9.9, opens the upgrade prompt.
        if (!data.getVersion().equals("3.0.0")) {
            PushConfig.INSTANCE.showUpgrade(AppContext.mContext, data);
        } else {
            ToastUtil.show(listener.activity, "已是最新版本！");
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        ToastUtil.show(listener.activity, "已是最新版本！");
    }

}
