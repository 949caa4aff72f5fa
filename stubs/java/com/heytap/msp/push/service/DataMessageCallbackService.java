/*
 * Stand-in for OPPO/HeyTap Push's DataMessageCallbackService (vendor-only SDK). Only the callback the
 * app overrides: HeyTap's push service calls it with each data message; none runs here, so only a
 * caller (a test) hands messages in.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    public void processMessage(Context context, DataMessage dataMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
