/*
 * RxJava consumer that ignores the emitted value and, on each emission, launches PushConfig with
 * the splash activity and the flag true.
 */
package app.navigation;

import app.clipboard.PushConfig;

import com.syrator.module.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashDelayConsumer<T> implements Consumer {
    public final SplashActivity activity;

    public SplashDelayConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        PushConfig.Companion.launch(activity, true);
    }
}
