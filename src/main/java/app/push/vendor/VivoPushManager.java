/*
 * Starts PushClient setup once on a background thread and sends the registration id to the backend
 * through UserDataManager, tagged "vivo". The static initialized flag is set before the thread
 * starts, and VivoInitTask, VivoStateListener or VivoRegisterCallback clear it on failure so init
 * can run again.
 */
package app.push.vendor;

import android.content.Context;

import app.AppContext;
import app.data.UserDataManager;

import org.jetbrains.annotations.NotNull;

public final class VivoPushManager {
    public static boolean initialized;
    public static final VivoPushManager instance = new VivoPushManager();

    public final void init(@NotNull Context context) {
        if (!initialized) {
            initialized = true;
            new Thread(new VivoInitTask(context)).start();
        }
    }

    public final void setIsInitPush(boolean value) {
        initialized = value;
    }

    public static final void reportToken(@NotNull String token) {
        UserDataManager.Companion.getGET_INSTANCE().registerPush(token, "vivo", new VivoRegisterCallback(AppContext.mContext, false, false));
    }
}
