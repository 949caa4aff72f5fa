/*
 * Base activity that styles the status bar on create and tracks whether it is in the foreground.
 * It also offers helpers for JSON request bodies and for Rx subscriptions tied to the lifecycle.
 * onPause and onResume flip the resumed flag, and isEnabled reports that flag to StatusListener
 * callers. showMessage sends clipboard text through ApiService.getDecodeStr, applies the scheduler
 * and response transformers, and subscribes a ClipProductCallback built with this activity and the
 * app-wide context.
 */
package com.syrator.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.AppContext;
import app.playcenter.network.ApiService;
import app.callback.DoneListener;
import app.callback.StatusListener;
import clip.ui.ClipProductCallback;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.core.ui.StatusBarHelper;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Flowable;

public class BaseActivity extends AppCompatActivity implements DoneListener, StatusListener {
    /**
     * Starts true, so isEnabled is true even before the first onResume call.
     */
    public boolean resumed = true;

    /**
     * Builds a new Gson on each call and sends its JSON text with the media type
     * application/json;charset=utf-8.
     */
    public final RequestBody toJsonBody(Object any) {
        String json = new Gson().toJson(any);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so every subclass gets this status bar styling before its own
        // setup continues.
        StatusBarHelper.instance.applyStatusBar(this, null);
        StatusBarHelper.instance.setDarkMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so isEnabled already returns false while the pause is
        // still being handled.
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onDone() {
    }

    @Override
    public boolean isEnabled() {
        return this.resumed;
    }

    @Override
    public void showMessage(String clipData) {
        // looks the clipboard text up on the server and hands the result to the clip callback
        Flowable stream = ApiClient.INSTANCE.getService(ApiService.class).getDecodeStr(clipData)
                .compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance);
        Context context = AppContext.mContext;
        stream.subscribe(new ClipProductCallback(this, clipData, context, false, false));
    }

    /**
     * Returns a converter for Flowable.as(...) or similar calls. It disposes the subscription once
     * the lifecycle reaches ON_DESTROY; a subscription made in onCreate therefore lives until the
     * activity is destroyed.
     */
    public final <T> AutoDisposeConverter<T> autoDisposeOnDestroy() {
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = getLifecycle();
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle, event);
        // The check throws at once on a null provider instead of failing later at subscribe time.
        ToastUtil.checkNotNull(provider, "provider == null");
        return AutoDispose.autoDisposable(provider);
    }
}
