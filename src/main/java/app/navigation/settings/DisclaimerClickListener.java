/*
 * Opens the disclaimer page on a click by passing the about screen and the address from
 * AppConstants.getDISCLAIMER() to PushConfig.open. The listener keeps no state other than the
 * activity.
 */
package app.navigation.settings;

import android.view.View;

import app.AppConstants;
import app.clipboard.PushConfig;

import com.syrator.module.settings.AboutUsActivity;

/**
 * 点击免责声明
 */
public final class DisclaimerClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;

    /**
     * 点击免责声明监听器
     * @param aboutUsActivity 关于界面
     */
    public DisclaimerClickListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override public final void onClick(View v) {
        PushConfig.INSTANCE.open(activity, "", AppConstants.INSTANCE.getDISCLAIMER());
    }

}
