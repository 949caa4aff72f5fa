/*
 * Stand-in for vivo Push's OpenClientPushMessageReceiver (vendor-only SDK). Only the callbacks the
 * app overrides: vivo's push client calls them with the regId and pass-through messages; none
 * delivers broadcasts here, so only a caller (a test) hands them in and onReceive does nothing.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onTransmissionMessage(Context context, UnvarnishedMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
