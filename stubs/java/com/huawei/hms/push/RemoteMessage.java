/*
 * Stand-in for Huawei HMS Push's RemoteMessage (vendor-only SDK): a message as HMS hands it over,
 * with the getters the app logs. Built from its data and, for a notification message, its title
 * and body; the other fields keep their defaults.
 */
package com.huawei.hms.push;

import android.net.Uri;

public class RemoteMessage {
    private final String data;
    private final Notification notification;

    public RemoteMessage(String data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /**
     * These getters give fixed values (null or 0) for every message, unlike HMS, whose
     * RemoteMessage reports the sender, message id, sent time, TTL and urgency it arrived with.
     */
    public String getCollapseKey() { return null; }
    public String getData() { return data; }
    public String getFrom() { return null; }
    public String getTo() { return null; }
    public String getMessageId() { return null; }
    public String getMessageType() { return null; }
    public long getSentTime() { return 0L; }
    public int getTtl() { return 0; }
    public int getOriginalUrgency() { return 0; }
    public int getUrgency() { return 0; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }
        /**
         * Apart from the title and body, these getters return fixed values, unlike HMS, which
         * reads each one from the notification.
         */
        public String getTitleLocalizationKey() { return null; }
        public String[] getTitleLocalizationArgs() { return null; }
        public String getBody() { return body; }
        public String getBodyLocalizationKey() { return null; }
        public String[] getBodyLocalizationArgs() { return null; }
        public String getIcon() { return null; }
        public Uri getImageUrl() { return null; }
        public String getSound() { return null; }
        public String getTag() { return null; }
        public String getColor() { return null; }
        public String getClickAction() { return null; }
        public String getIntentUri() { return null; }
        public String getChannelId() { return null; }
        public Uri getLink() { return null; }
        public int getNotifyId() { return 0; }
        public boolean isDefaultLight() { return true; }
        public boolean isDefaultSound() { return true; }
        public boolean isDefaultVibrate() { return true; }
        public Long getWhen() { return null; }
        public int[] getLightSettings() { return null; }
        public boolean isLocalOnly() { return false; }
        public Integer getBadgeNumber() { return null; }
        public boolean isAutoCancel() { return true; }
        public Integer getImportance() { return null; }
        public String getTicker() { return null; }
        public long[] getVibrateConfig() { return null; }
        public Integer getVisibility() { return null; }
    }
}
