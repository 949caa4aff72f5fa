/*
 * Stand-in for Getui's PushService (vendor-only SDK), the service the app declares for the push
 * connection. No push connection is made here.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
