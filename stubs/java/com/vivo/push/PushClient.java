/*
 * Stand-in for vivo Push's PushClient (vendor-only SDK). Only the members the app calls: turning
 * push on succeeds once initialized and gives this process one registration id.
 */
package com.vivo.push;

import android.content.Context;

import java.util.UUID;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private boolean initialized;
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (initialized && regId == null) {
            regId = "vivo-" + UUID.randomUUID();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public String getRegId() {
        return regId;
    }
}
