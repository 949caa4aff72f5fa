/*
 * Kept holder for a push notification's type and parameter strings. Both start empty, and
 * GuideActivity fills them from launch intent extras.
 */
package com.syrator.model;

import androidx.annotation.Keep;

@Keep
public final class PushInfo {
    public String notificationType = "";
    public String params = "";

    public final String getNotificationType() {
        return this.notificationType;
    }

    public final void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public final String getParams() {
        return this.params;
    }

    public final void setParams(String params) {
        this.params = params;
    }
}
