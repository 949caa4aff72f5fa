/*
 * Performs the Alipay SDK authorisation for a sign off the UI thread. It hands the parsed
 * AlipayAuthResult back on the activity's UI thread, tagged 0 for success and 1 otherwise.
 */
package app.alipay;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import app.common.alipay.AlipayAuthResult;

import unnamed.AuthResultRunnable;

public final class AuthRunnable implements Runnable {

    public final AliPayManager manager;

    public final String sign;

    @Override
    public final void run() {
        // authV2 blocks until the SDK returns its result map, which AlipayAuthResult then parses.
        Map<String, String> result = (new AuthTask(manager.getActivity())).authV2(sign, true);
        final AlipayAuthResult authResult = new AlipayAuthResult(result, true);
        // Success needs resultStatus "9000" and resultCode "200" together. Any other pair,
        // including a null in either field, takes the branch tagged 1.
        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            this.manager.getActivity().runOnUiThread(new AuthResultRunnable(0, this,
                    authResult));
        } else {
            this.manager.getActivity().runOnUiThread(new AuthResultRunnable(1, this,
                    authResult));
        }

    }

    public AuthRunnable(AliPayManager manager, String sign) {
        this.manager = manager;
        this.sign = sign;
    }

}
