/*
 * Receives a payment outcome; both strategies shown pass null to onSuccess.
 */
package app.pay;

import com.syrator.pay.PayError;

/**
 * 支付回调
 */
public interface PayCallback {
    void onSuccess(Object data);
    void onError(PayError error);
}
