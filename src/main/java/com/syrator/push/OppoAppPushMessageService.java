/*
 * Receives data messages from the HeyTap app push channel and calls PushConfig.onDataMessage for
 * each one, leaving both the message and the context unused.
 */
package com.syrator.push;

import android.content.Context;

import app.clipboard.PushConfig;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * Oppo app服务通道消息接收
 */
public class OppoAppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // 透传消息接收类
        PushConfig.onDataMessage();
    }

}
