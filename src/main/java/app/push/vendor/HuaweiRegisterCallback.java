/*
 * Handles the backend response to a reported HMS token. An error clears
 * HuaweiPushManager.initialized so the next init call retries, and success sets it true; the toast
 * and loading flags pass unchanged to ToastObserver.
 */
package app.push.vendor;

import android.content.Context;

import app.http.ToastObserver;
import com.syrator.http.exception.ApiException;

import org.jetbrains.annotations.NotNull;

public final class HuaweiRegisterCallback extends ToastObserver<Object> {
    public HuaweiRegisterCallback(Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
    }

    @Override
    public void handleError(@NotNull ApiException apiException) {
        HuaweiPushManager.initialized = false;
    }

    @Override
    public void handleResult(@NotNull Object response) {
        HuaweiPushManager.initialized = true;
    }
}
