/*
 * Starts MiPushClient registration once on a background thread, and reportToken sends a token to
 * the backend through UserDataManager, tagged "xiaomi". The static initialized flag is set before
 * the thread starts and is cleared by XiaomiInitTask or XiaomiRegisterCallback on failure so init
 * can run again.
 */
package app.push.vendor;

import android.content.Context;

import app.AppContext;
import app.data.UserDataManager;

import org.jetbrains.annotations.NotNull;

public final class XiaomiPushManager {
    public static boolean initialized;
    public static final XiaomiPushManager instance = new XiaomiPushManager();

    public final void init(@NotNull Context context) {
        if (!initialized) {
            initialized = true;
            new Thread(new XiaomiInitTask(context)).start();
        }
    }

    public final void setIsInitPush(boolean value) {
        initialized = value;
    }

    public static final void reportToken(@NotNull String token) {
        UserDataManager.Companion.getGET_INSTANCE().registerPush(token, "xiaomi", new XiaomiRegisterCallback(AppContext.mContext, false, false));
    }
}
