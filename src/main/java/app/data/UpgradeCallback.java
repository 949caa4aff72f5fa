/*
 * Handles the upgrade-check response through ToastObserver. Both the success path and the error
 * path reset the manager's initialized flag to false. On success, the upgrade prompt is shown
 * through PushConfig unless the reported version equals the literal 3.0.0.
 */
package app.data;

import android.content.Context;

import app.AppContext;
import app.clipboard.PushConfig;
import app.http.ToastObserver;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Upgrade;

public final class UpgradeCallback extends ToastObserver<BaseResponse<Upgrade>> {
    public final UserDataManager manager;

    public UpgradeCallback(UserDataManager manager, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.manager = manager;
    }

    @Override
    public void handleResult(BaseResponse<Upgrade> response) {
        Upgrade result = response.getData();
        this.manager.setInitialized(false);

        // 提示信息
        if (!result.getVersion().equals("3.0.0")) {
            PushConfig.instance.showUpgrade(AppContext.mContext, result);
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        this.manager.setInitialized(false);
    }
}
