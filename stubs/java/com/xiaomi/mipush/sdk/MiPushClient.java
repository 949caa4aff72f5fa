/*
 * Stand-in for Xiaomi MiPush's MiPushClient (vendor-only SDK). Only the member the app calls:
 * registering records the app id and key; no push service exists here to answer.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String appId;
    public static String appKey;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }
}
