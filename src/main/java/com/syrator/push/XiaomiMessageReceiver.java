/*
 * Handles MiPush receiver callbacks, where the arrival, pass-through and register-result callbacks
 * only log. A notification click whose extras carry a non-empty type is turned into a PushInfo and
 * passed to PushConfig.handle. A successful register command stores the returned id in regId and
 * reports it through XiaomiPushManager.reportToken.
 */
package com.syrator.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.clipboard.PushConfig;
import app.push.NotificationKeys;
import app.push.vendor.XiaomiPushManager;

import com.syrator.model.PushInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * Id from the last successful register command result; it stays null until one arrives.
     */
    public String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("XiaomiMessageReceiver", "onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("XiaomiMessageReceiver", "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("XiaomiMessageReceiver", "onNotificationMessageClicked is called. " + message.toString());

        // Extras may be null, and then the click is ignored entirely.
        Map<String, String> extras = message.getExtra();
        if (null != extras) {
            String type = extras.get(NotificationKeys.instance.getNOTIFICATION_TYPE_KEY());
            String params = extras.get(NotificationKeys.instance.getNOTIFICATION_TYPE_PARAMS());
            // With no type, no PushInfo is built; params is optional and is set only when
            // non-empty.
            if (!TextUtils.isEmpty(type)) {
                PushInfo info = new PushInfo();
                info.setNotificationType(type);
                if (!TextUtils.isEmpty(params)) {
                    info.setParams(params);
                }
                PushConfig.handle(info);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaomiMessageReceiver", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Reading by size avoids index errors: a one-element list gives cmdArg1 as that element
        // and cmdArg2 as null, and a null list gives null for both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 takes the success path; any other code leaves regId unchanged and
            // reports nothing.
            if (message.getResultCode() == 0L) {
                this.regId = cmdArg1;
                XiaomiPushManager.reportToken(regId);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaomiMessageReceiver", "onReceiveRegisterResult is called. " + message.toString());
    }
}
