/*
 * Runs on the thread started by XiaomiPushManager.init and registers with MiPushClient. Only a
 * thrown exception touches the initialized flag here, clearing it, since this task reports no
 * token itself.
 */
package app.push.vendor;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public final class XiaomiInitTask implements Runnable {
    public final Context context;

    public XiaomiInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            MiPushClient.registerPush(this.context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } catch (Exception e) {
            XiaomiPushManager.initialized = false;
            e.printStackTrace();
        }
    }
}
