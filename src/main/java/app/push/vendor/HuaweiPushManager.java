/*
 * Fetches an HMS push token once on a background thread and sends it to the backend through
 * UserDataManager, tagged "huawei". The static initialized flag gates init, and HuaweiTokenTask
 * and HuaweiRegisterCallback clear it on failure so a later init call starts over.
 */
package app.push.vendor;

import android.content.Context;

import app.AppContext;
import app.data.UserDataManager;

import org.jetbrains.annotations.NotNull;

public final class HuaweiPushManager {
    /**
     * Set to true before the thread starts, so repeated init calls made while a fetch is running
     * do not start more threads.
     */
    public static boolean initialized;
    public static final HuaweiPushManager instance = new HuaweiPushManager();

    public final void init(@NotNull Context context) {
        if (!initialized) {
            initialized = true;
            new Thread(new HuaweiTokenTask(context)).start();
        }
    }

    public final void setIsInitHWPush(boolean value) {
        initialized = value;
    }

    public static final void reportToken(@NotNull String token) {
        UserDataManager.Companion.getGET_INSTANCE().registerPush(token, "huawei", new HuaweiRegisterCallback(AppContext.mContext, false, false));
    }
}
