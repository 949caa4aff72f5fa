/*
 * Runs one of two reactions to an AlipayAuthResult, chosen by mode, on whatever thread executes
 * it. Mode 0 passes the result's auth code and app id to the AliPayManager held by the
 * AuthRunnable target. Mode 1 reports the result's status to that manager's callback as an error.
 * Both modes cast target and authResult.
 */
package unnamed;

import app.alipay.AliPayManager;
import app.common.alipay.AlipayAuthResult;
import app.alipay.AuthRunnable;

/**
 * Describe:
 * 1. 进行支付宝授权的处理
 */
public final class AuthResultRunnable implements Runnable {

    public final Object target;
    public final int mode;
    public final Object authResult;

    public AuthResultRunnable(int mode, Object target, Object authResult) {
        this.mode = mode;
        this.target = target;
        this.authResult = authResult;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AliPayManager aliPayManager = ((AuthRunnable) target).manager;
                String authCode = ((AlipayAuthResult) this.authResult).getAuthCode();
                String appId = ((AlipayAuthResult) this.authResult).getAppId();
                aliPayManager.requestAuthCode(authCode, appId);
                return;
            case 1:
                ((AuthRunnable) target).manager.getCallback().onError(((AlipayAuthResult) this.authResult).getResult());
                return;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException, because that is what
                // throw null raises.
                throw null;
        }
    }
}
