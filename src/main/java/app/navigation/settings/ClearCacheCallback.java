package app.navigation.settings;

import app.callback.TaskHolder;

import com.syrator.module.settings.SettingsActivity;

/**
 * 清理缓存回调
 */
public final class ClearCacheCallback extends TaskHolder.ActivityCallback {

    public final SettingsActivity activity;

    /**
     * 清理缓存回调操作
     * @param clearCacheActivity 设置界面
     */
    public ClearCacheCallback(SettingsActivity clearCacheActivity) {
        activity = clearCacheActivity;
    }

    @Override
    public void onConfirm() {
        SettingsActivity.callRequestLogoff(activity);
    }

}
