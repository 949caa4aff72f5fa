/*
 * On a click, asks ApiService for upgrade info with the version string 3.0.0 and hands the result
 * to an UpgradeObserver. The request goes through the scheduler transformer first and then the
 * response transformer, so the observer only receives the stream after both have been applied.
 */
package app.navigation.settings;

import android.view.View;

import app.AppContext;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;

import com.syrator.module.settings.AboutUsActivity;

/**
 * 点击检查升级
 */
public final class CheckUpgradeClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;

    /**
     * 检查升级的监听器
     * @param aboutUsActivity 关于界面
     */
    public CheckUpgradeClickListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override public final void onClick(View v) {
        // The observer gets the application context and the flags false and true, which by
        // UpgradeObserver's parameter names turn off toasts and turn on the loading display.
        ApiClient.INSTANCE.
                getService(ApiService.class).getUpgradeInfo("3.0.0").
                compose(SchedulerTransformer.instance).
                compose(ResponseTransformer.instance).
                subscribe(new UpgradeObserver(this, AppContext.mContext, false, true));
    }

}
