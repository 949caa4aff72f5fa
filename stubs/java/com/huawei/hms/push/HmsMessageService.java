/*
 * Stand-in for Huawei HMS Push's HmsMessageService (vendor-only SDK). Only the members the app
 * overrides: HMS calls them with new tokens and messages; no HMS runs here, so only a caller (a
 * test) hands them in.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception e) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
