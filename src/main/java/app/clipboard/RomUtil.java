package app.clipboard;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which vendor ROM the device runs (EMUI, MIUI, VIVO, OPPO), from the device maker.
 */
public final class RomUtil {
    public static boolean isRom(String rom) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (rom) {
            case "EMUI":
                return maker.contains("huawei") || maker.contains("honor");
            case "MIUI":
                return maker.contains("xiaomi");
            case "VIVO":
                return maker.contains("vivo");
            case "OPPO":
                return maker.contains("oppo");
            default:
                return false;
        }
    }
}
