/*
 * Handles vivo push client callbacks: a received registration id is forwarded unchanged to
 * VivoPushManager.reportToken, while pass-through messages are received and discarded.
 */
package com.syrator.push;

import android.content.Context;

import app.push.vendor.VivoPushManager;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 继承OpenClientPushMessageReceiver，接收vivo推送回调。
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        // 透传消息的回调
    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        VivoPushManager.reportToken(regId);
    }

}
