/*
 * Handles callbacks from the igexin push SDK by extending GTIntentService, and most callbacks are
 * left empty. A click on a notification logs the message's fields and then navigates to the target
 * given by PushConfig's message-center home callback. That navigation uses the application context
 * held in AppContext, not the context passed to the callback. A pass-through message is first
 * acknowledged to the SDK with sendFeedbackMessage. Its identifiers and its payload, decoded as
 * UTF-8, are then logged, and the payload is not acted on further.
 */
package com.syrator;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import app.AppContext;
import app.clipboard.PushConfig;

import java.nio.charset.StandardCharsets;

public final class SyratorPushIntentService extends GTIntentService {
    /**
     * Assigned once in the constructor and used as the Log tag by every log call in this service.
     */
    public final String TAG;

    public SyratorPushIntentService() {
        TAG = "SyratorPush";
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A null message is ignored, so no log line is written and no navigation happens.
        if (msg != null) {
            Log.d(TAG, "onNotificationMessageClicked -> appid = " + msg.getAppid()
                    + "\ntaskid = " + msg.getTaskId()
                    + "\nmessageid = " + msg.getMessageId()
                    + "\npkg = " + msg.getPkgName()
                    + "\ncid = " + msg.getClientId()
                    + "\ntitle = " + msg.getTitle()
                    + "\ncontent = " + msg.getContent());
            // The callback's context parameter is not used here, so this depends on
            // AppContext.mContext having been set before any notification click arrives.
            PushConfig.Companion.navigate(AppContext.mContext.getApplicationContext(), PushConfig.Companion.getMESSAGE_CENTER_CALLBACK_HOME());
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean onlineState) {
    }

    /**
     * Called when a message is received.
     *
     * @param context The context.
     * @param msg     The message instance.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message is skipped entirely, so no feedback is sent to the SDK for it.
        if (msg != null) {
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            byte[] payload = msg.getPayload();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();

            //第三方回执调用接口
            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            // The feedback result is only logged, and the message is still logged and decoded when
            // the feedback fails.
            Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

            Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                    + "\ncid = " + cid);

            // The payload bytes are decoded as UTF-8, and the resulting text is used only for the
            // debug log.
            String data = new String(payload, StandardCharsets.UTF_8);
            Log.d(TAG, "receiver payload = " + data);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
