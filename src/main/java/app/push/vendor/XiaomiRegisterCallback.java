/*
 * Handles the backend response to a reported token. An error clears XiaomiPushManager.initialized
 * so the next init call retries registration, and success sets it true.
 */
package app.push.vendor;

import android.content.Context;

import app.http.ToastObserver;
import com.syrator.http.exception.ApiException;

import org.jetbrains.annotations.NotNull;

public final class XiaomiRegisterCallback extends ToastObserver<Object> {
    public XiaomiRegisterCallback(Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
    }

    @Override
    public void handleError(@NotNull ApiException apiException) {
        XiaomiPushManager.initialized = false;
    }

    @Override
    public void handleResult(@NotNull Object response) {
        XiaomiPushManager.initialized = true;
    }
}
