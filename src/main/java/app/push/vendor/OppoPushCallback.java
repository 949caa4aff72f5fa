/*
 * Receives HeytapPushManager results after registration. Only onRegister acts, forwarding the
 * register id to OppoPushManager.reportToken; the notification status, push status, push time and
 * unregister callbacks do nothing.
 */
package app.push.vendor;

import com.heytap.msp.push.callback.ICallBackResultService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OppoPushCallback implements ICallBackResultService {
    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onRegister(int responseCode, @NotNull String registerId) {
        // Only a successful registration (code 0) carries a token to report.
        if (responseCode == 0) {
            // On a nonzero code nothing changes, so OppoPushManager.initialized keeps the true
            // value that init set.
            OppoPushManager.reportToken(registerId);
        }
    }

    @Override
    public void onSetPushTime(int responseCode, @Nullable String pushTime) {
    }

    @Override
    public void onUnRegister(int responseCode) {
    }
}
