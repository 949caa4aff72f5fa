/*
 * Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (vendor-only SDK), which reads
 * agconnect-services.json. Only the members the app calls; this app ships no such file, so every
 * key reads as absent.
 */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
