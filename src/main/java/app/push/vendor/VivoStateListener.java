/*
 * Reacts to the outcome of turning push on. State 0 leads to reading the registration id from
 * PushClient and reporting it, while any other state, or an empty id, clears
 * VivoPushManager.initialized.
 */
package app.push.vendor;

import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public final class VivoStateListener implements IPushActionListener {
    /**
     * The task whose context is used to reach the PushClient instance when the state arrives.
     */
    public final VivoInitTask owner;

    public VivoStateListener(VivoInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            String regId = PushClient.getInstance(this.owner.context).getRegId();
            if (!TextUtils.isEmpty(regId)) {
                VivoPushManager.reportToken(regId);
                return;
            }
            VivoPushManager.initialized = false;
            return;
        }
        VivoPushManager.initialized = false;
    }
}
