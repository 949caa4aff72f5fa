package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

/**
 * Small UI helpers shared by every screen: toasts, dp conversion, and the encoding of
 * the "data" payload sent to the bind endpoints.
 */
public final class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Base64 (no wrap) of the UTF-8 bytes; the server reads the bind payload under "data".
     */
    public static String encode(String payload) {
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
