/*
 * Stand-in for Getui's PushManager (vendor-only SDK). Only the member the app calls: a receipt
 * for a message goes to Getui's servers, which are not reached from here, so it is not sent.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
