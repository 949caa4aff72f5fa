/*
 * Splash screen that picks the first step after launch. onCreate registers a database callback,
 * then either goes on through navigateNext when the token flag is set, or shows the protocol
 * dialog with a SplashCallback. navigateNext requests user info when a token string exists, and
 * otherwise waits 500 ms on a timer whose result goes to SplashDelayConsumer. The timer is
 * disposed in onDestroy, and the user info request is tied to the activity's destroy event.
 */
package com.syrator.module;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import app.playcenter.network.ApiService;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.db.DbManager;
import app.clipboard.CardDialogs;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.navigation.SplashCallback;
import app.navigation.SplashDelayConsumer;
import app.navigation.SplashUserInfoSubscriber;

import com.uber.autodispose.FlowableSubscribeProxy;

import com.syrator.R;
import com.syrator.base.BaseActivity;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class SplashActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        DbManager.Companion.getGetInstance().registerCallback();
        // The flag here and the token string in navigateNext are checked separately, so a set flag
        // with an empty token still takes the timer path.
        if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()) {
            this.navigateNext();
        } else {
            this.showPrivacyDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.timerSubscription != null) {
            this.timerSubscription.dispose();
        }

    }

    public final void navigateNext() {
        if (!TextUtils.isEmpty(UserDataManager.Companion.getGET_INSTANCE().getToken())) {
            this.getUserInfo();
        } else {
            // The tick is delivered on the main thread. Keeping the Disposable lets onDestroy
            // cancel it if the activity closes within the 500 ms.
            this.timerSubscription = Flowable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashDelayConsumer(this));
        }

    }

    /**
     * synchronized together with the isShowing check stops a second dialog from stacking on a
     * visible one. A dialog that was dismissed is replaced by a new one.
     */
    public final synchronized void showPrivacyDialog() {
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.dialog = CardDialogs.INSTANCE.showGrantedProtocol(this, new SplashCallback(this));
        }

    }

    /**
     * The request passes through the scheduler and response transformers, and autoDisposeOnDestroy
     * ends the subscription when the activity is destroyed.
     */
    private final void getUserInfo() {
        ((FlowableSubscribeProxy)ApiClient.INSTANCE.getService(ApiService.class).getUserInfo().compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(this.autoDisposeOnDestroy())).subscribe(new SplashUserInfoSubscriber(this, this, false, false));
    }

    public Disposable timerSubscription;
    public Dialog dialog;

    public static final void callNavigateNext(SplashActivity activity) {
        activity.navigateNext();
    }
}
