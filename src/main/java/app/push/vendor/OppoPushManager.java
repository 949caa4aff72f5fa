/*
 * Starts HeytapPushManager setup once on a background thread and sends the resulting register id
 * to the backend through UserDataManager, tagged "oppo". The static initialized flag is set before
 * the thread starts. OppoRegisterCallback clears it when the backend request fails, letting init
 * run again.
 */
package app.push.vendor;

import android.content.Context;

import app.AppContext;
import app.data.UserDataManager;

import org.jetbrains.annotations.NotNull;

public final class OppoPushManager {
    public static boolean initialized;
    public static final OppoPushManager instance = new OppoPushManager();
    /**
     * One callback instance is shared by every registration that OppoInitTask makes.
     */
    public static OppoPushCallback callback = new OppoPushCallback();

    public final void init(@NotNull Context context) {
        if (!initialized) {
            initialized = true;
            new Thread(new OppoInitTask(context)).start();
        }
    }

    public final void setIsInitPush(boolean value) {
        initialized = value;
    }

    public static final void reportToken(@NotNull String token) {
        UserDataManager.Companion.getGET_INSTANCE().registerPush(token, "oppo", new OppoRegisterCallback(AppContext.mContext, false, false));
    }
}
