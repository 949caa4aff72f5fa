/*
 * Bundles the channel, order and callback that PayManager reads in pay(). The callback stays null
 * until setPayCallback is called, and the strategies fail on a null callback.
 */
package app.pay;

import com.syrator.pay.PayChannel;

public class PayRequest {
    public PayCallback callback;
    public PayChannel channel;
    public PayOrder orderInfo;

    public PayRequest(PayChannel channel, PayOrder orderInfo) {
        this.channel = channel;
        this.orderInfo = orderInfo;
    }

    public void setPayCallback(PayCallback callback) {
        this.callback = callback;
    }

}
