/*
 * Splash-screen callback with two outcomes: when the countdown ends it calls
 * SplashActivity.callNavigateNext, and when the splash is closed it finishes the activity.
 */
package app.navigation;

import app.callback.TaskHolder;

import com.syrator.module.SplashActivity;

public final class SplashCallback extends TaskHolder.ActivityCallback {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownEnd() {
        SplashActivity.callNavigateNext(activity);
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
