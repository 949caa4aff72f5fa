package app.data;

import android.content.Context;

import app.AppContext;
import app.clipboard.PushConfig;
import app.http.ToastObserver;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Upgrade;

public final class UpgradeCallback extends ToastObserver<BaseResponse<Upgrade>> {
    public final UserDataManager listener;

    public UpgradeCallback(UserDataManager listener, Context context, boolean isVisible, boolean errorToast) {
        super(context, isVisible, errorToast);
        this.listener = listener;
    }

    @Override
    public void handleResult(BaseResponse<Upgrade> any) {
        Upgrade result = any.getData();
        this.listener.setInitialized(false);

        // 提示信息
        if (!result.getVersion().equals("3.0.0")) {
            PushConfig.instance.showUpgrade(AppContext.mContext, result);
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        this.listener.setInitialized(false);
    }
}
