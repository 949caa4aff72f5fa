/*
 * Runs on the thread started by OppoPushManager.init and initializes HeytapPushManager. When the
 * device supports that push service, it registers with the shared OppoPushManager.callback and
 * requests notification permission. The register id arrives later through that callback rather
 * than from this method.
 */
package app.push.vendor;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;

public final class OppoInitTask implements Runnable {
    public final Context context;

    public OppoInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            HeytapPushManager.init(this.context, true);
            // Without support, the flag is set true and registration is skipped, so later init
            // calls return at once.
            if (!HeytapPushManager.isSupportPush()) {
                OppoPushManager.initialized = true;
                return;
            }
            HeytapPushManager.register(this.context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", null, OppoPushManager.callback);
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception printError) {
                OppoPushManager.initialized = false;
                printError.printStackTrace();
            }
        }
    }
}
