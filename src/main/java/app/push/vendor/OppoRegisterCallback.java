/*
 * Handles the backend response to a reported register id. Success sets OppoPushManager.initialized
 * to true, and an error clears it so the next init call runs setup again.
 */
package app.push.vendor;

import android.content.Context;

import app.http.ToastObserver;
import com.syrator.http.exception.ApiException;

import org.jetbrains.annotations.NotNull;

public final class OppoRegisterCallback extends ToastObserver<Object> {
    public OppoRegisterCallback(Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
    }

    @Override
    public void handleResult(@NotNull Object response) {
        OppoPushManager.initialized = true;
    }

    @Override
    public void handleError(@NotNull ApiException apiException) {
        OppoPushManager.initialized = false;
    }
}
