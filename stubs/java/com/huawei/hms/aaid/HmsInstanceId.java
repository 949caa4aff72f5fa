/*
 * Stand-in for Huawei HMS Push's HmsInstanceId (vendor-only SDK). Only the members the app calls:
 * getToken hands out one token per app id for this process, as a device would keep one.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static String token;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public synchronized String getToken(String appId, String scope) {
        if (token == null) {
            token = "hms-" + appId + "-" + UUID.randomUUID();
        }
        return token;
    }
}
