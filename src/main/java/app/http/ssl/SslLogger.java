package app.http.ssl;

import app.clipboard.Logger;

/**
 * Log line of the TLS set-up.
 */
public final class SslLogger {
    private SslLogger() {
    }

    public static void log(String message) {
        Logger.log("ssl", message);
    }
}
