/*
 * Handles the backend response to a reported registration id. An error clears
 * VivoPushManager.initialized so the next init call retries, and success sets it true; the toast
 * and loading flags pass to ToastObserver.
 */
package app.push.vendor;

import android.content.Context;

import app.http.ToastObserver;
import com.syrator.http.exception.ApiException;

import org.jetbrains.annotations.NotNull;

public final class VivoRegisterCallback extends ToastObserver<Object> {
    public VivoRegisterCallback(Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
    }

    @Override
    public void handleError(@NotNull ApiException apiException) {
        VivoPushManager.initialized = false;
    }

    @Override
    public void handleResult(@NotNull Object response) {
        VivoPushManager.initialized = true;
    }
}
