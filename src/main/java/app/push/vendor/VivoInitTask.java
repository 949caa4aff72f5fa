/*
 * Runs on the thread started by VivoPushManager.init. It initializes PushClient, then turns push
 * on with a VivoStateListener that reports the registration id. Any exception clears the
 * initialized flag.
 */
package app.push.vendor;

import android.content.Context;

import com.vivo.push.PushClient;

public final class VivoInitTask implements Runnable {
    public final Context context;

    public VivoInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            PushClient.getInstance(this.context).initialize();
            PushClient.getInstance(this.context).turnOnPush(new VivoStateListener(this));
        } catch (Exception e) {
            VivoPushManager.initialized = false;
            e.printStackTrace();
        }
    }
}
