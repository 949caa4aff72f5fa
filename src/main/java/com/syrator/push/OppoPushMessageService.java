/*
 * Receives data messages through the compatible HeyTap callback service and, like the app-channel
 * receiver, only calls PushConfig.onDataMessage for each message, ignoring its content.
 */
package com.syrator.push;

import android.content.Context;

import app.clipboard.PushConfig;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        context.getApplicationContext();
        // 兼容版透传消息处理类
        PushConfig.onDataMessage();
    }

}
