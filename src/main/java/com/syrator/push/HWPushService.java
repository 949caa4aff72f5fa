/*
 * Receives callbacks from the HMS push service for incoming messages, send results and token
 * changes. The message callbacks only log: first the message-level fields, then, for notification
 * messages, every notification field. A new token is the only data that leaves this class, and
 * only when it is non-empty, through HuaweiPushManager.reportToken. Send errors are logged and
 * token errors are ignored.
 */
package com.syrator.push;

import android.text.TextUtils;
import android.util.Log;

import app.push.vendor.HuaweiPushManager;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

import java.util.Arrays;

/**
 * Each override is a callback that the push SDK invokes through HmsMessageService, not a method
 * that app code calls.
 */
public class HWPushService extends HmsMessageService {

    /**
     * 收到透传消息时通过此接口回调
     *
     * message 信息相关参数,使用参见RemoteMessage
     */
    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Log.i("HWPushService", "onMessageReceived is called");
        // Returns before any getter runs, so a null message produces only the error log.
        if (message == null) {
            Log.e("HWPushService", "Received message entity is null!");
            return;
        }
        // 获取消息内容
        Log.i("HWPushService", "getCollapseKey: " + message.getCollapseKey() + "\n getData: " + message.getData() + "\n getFrom: " + message.getFrom()
                + "\n getTo: " + message.getTo() + "\n getMessageId: " + message.getMessageId() + "\n getMessageType: " + message.getMessageType()
                + "\n getSendTime: " + message.getSentTime() + "\n getTtl: " + message.getTtl() + "\n getOriginalUrgency: " + message.getOriginalUrgency()
                + "\n getUrgency: " + message.getUrgency());

        // A null notification marks a message without display content, and then only the
        // message-level fields above are logged.
        RemoteMessage.Notification notification = message.getNotification();
        // 判断消息是否为通知消息
        if (notification != null) {
            // Array fields go through Arrays.toString so the log shows their elements instead of
            // an array reference, and a null array prints as null.
            Log.i("HWPushService", "\n getTitle: " + notification.getTitle() + "\n getTitleLocalizationKey: "
                + notification.getTitleLocalizationKey() + "\n getTitleLocalizationArgs: "
                + Arrays.toString(notification.getTitleLocalizationArgs()) + "\n getBody: " + notification.getBody()
                + "\n getBodyLocalizationKey: " + notification.getBodyLocalizationKey() + "\n getBodyLocalizationArgs: "
                + Arrays.toString(notification.getBodyLocalizationArgs()) + "\n getIcon: " + notification.getIcon()
                + "\n getImageUrl: " + notification.getImageUrl() + "\n getSound: " + notification.getSound() + "\n getTag: "
                + notification.getTag() + "\n getColor: " + notification.getColor() + "\n getClickAction: "
                + notification.getClickAction() + "\n getIntentUri: " + notification.getIntentUri() + "\n getChannelId: "
                + notification.getChannelId() + "\n getLink: " + notification.getLink() + "\n getNotifyId: "
                + notification.getNotifyId() + "\n isDefaultLight: " + notification.isDefaultLight() + "\n isDefaultSound: "
                + notification.isDefaultSound() + "\n isDefaultVibrate: " + notification.isDefaultVibrate() + "\n getWhen: "
                + notification.getWhen() + "\n getLightSettings: " + Arrays.toString(notification.getLightSettings())
                + "\n isLocalOnly: " + notification.isLocalOnly() + "\n getBadgeNumber: " + notification.getBadgeNumber()
                + "\n isAutoCancel: " + notification.isAutoCancel() + "\n getImportance: " + notification.getImportance()
                + "\n getTicker: " + notification.getTicker() + "\n getVibrateConfig: "
                + Arrays.toString(notification.getVibrateConfig()) + "\n getVisibility: " + notification.getVisibility());
        }

    }

    /**
     * 获取透传消息id
     *
     * msgId：消息的id
     */
    @Override
    public void onMessageSent(String msgId) {
        // Only logs the id; no record of sent messages is kept.
        Log.i("HWPushService", "onMessageSent called, Message id:" + msgId);
    }

    /**
     * 当应用的token发生变化时调用此接口
     *
     */
    @Override
    public void onNewToken(String token) {
        Log.i("HWPushService", "received refresh token");
        // TextUtils.isEmpty is true for both null and a zero-length string, so reportToken only
        // ever receives a non-empty token, and the second log line only follows a report.
        if (!TextUtils.isEmpty(token)) {
            HuaweiPushManager.reportToken(token);
            Log.i("HWPushService", "sending token to server.");
        }
    }

    /**
     * 获取透传消息发送失败的id和原因
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        // The error code is read through SendException.getErrorCode and the text through
        // getMessage; the failure is only logged, not retried.
        Log.i("HWPushService", "onSendError called, message id:" + msgId + ", ErrCode:"
            + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
    }

    /**
     * Token errors are dropped without a log entry.
     */
    @Override
    public void onTokenError(Exception e) {
    }
}
