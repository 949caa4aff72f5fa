/*
 * Stand-in for OPPO/HeyTap Push's HeytapPushManager (vendor-only SDK). Only the members the app
 * calls: no HeyTap push service runs here, so push reads as unsupported and register answers
 * with an empty registration.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, String params,
                                ICallBackResultService callback) {
        if (initialized && isSupportPush()) {
            callback.onRegister(0, "");
        }
    }

    public static void requestNotificationPermission() {
    }
}
