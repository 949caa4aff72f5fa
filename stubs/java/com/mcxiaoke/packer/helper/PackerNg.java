/*
 * Stand-in for the Packer-NG helper (com.mcxiaoke.packer-ng, not served), which reads the channel
 * written into a signed APK. Only the member the app calls: no packed APK exists here, so there is
 * no channel (null) and the app uses its default one.
 */
package com.mcxiaoke.packer.helper;

import android.content.Context;

public final class PackerNg {
    public static String getChannel(Context context) {
        return null;
    }
}
