/*
 * Runs on the thread started by HuaweiPushManager.init. It reads the app id from the AGConnect
 * configuration, requests an HCM token from HmsInstanceId, and reports a non-empty token. Any
 * exception clears the initialized flag.
 */
package app.push.vendor;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

public final class HuaweiTokenTask implements Runnable {
    public final Context context;

    public HuaweiTokenTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            String appId = AGConnectServicesConfig.fromContext(this.context).getString("client/app_id");
            String token = HmsInstanceId.getInstance(this.context).getToken(appId, "HCM");
            // A null or empty token is not reported and leaves initialized true, so init does
            // nothing until the flag is reset.
            if (!TextUtils.isEmpty(token)) {
                HuaweiPushManager.reportToken(token);
            }
        } catch (Exception e) {
            HuaweiPushManager.initialized = false;
            e.printStackTrace();
        }
    }
}
