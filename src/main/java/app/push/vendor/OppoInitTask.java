package app.push.vendor;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;

public final class OppoInitTask implements Runnable {
    public final Context $context;

    public OppoInitTask(Context context) {
        this.$context = context;
    }

    @Override
    public final void run() {
        try {
            HeytapPushManager.init(this.$context, true);
            // Without push support the flag stays true, so init does not try again.
            if (!HeytapPushManager.isSupportPush()) {
                OppoPushManager oppoPushManager = OppoPushManager.instance;
                OppoPushManager.initialized = true;
                return;
            }
            Context context = this.$context;
            OppoPushManager oppoPushManager2 = OppoPushManager.instance;
            // The registration id arrives later through OppoPushManager.callback, which reports
            // it.
            HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", (String) null, OppoPushManager.callback);
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            // The flag is reset only if printing the stack trace itself throws.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                OppoPushManager oppoPushManager3 = OppoPushManager.instance;
                OppoPushManager.initialized = false;
                e2.printStackTrace();
            }
        }
    }
}
