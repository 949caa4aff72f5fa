/*
 * Chooses the payment channel from a PayRequest, builds that channel's pay data and strategy,
 * gives the strategy the request's callback, and starts payment. If the channel is neither ALI nor
 * WEIXIN, it finishes the activity instead. The chosen strategy stays in payStrategy so
 * getPayStrategy can return it after pay().
 */
package app.pay;

import android.app.Activity;

import app.pay.channel.AlipayStrategy;
import app.pay.channel.WechatPayStrategy;
import app.pay.data.AlipayPayData;
import app.pay.data.WechatPayData;

import com.syrator.pay.PayChannel;

public class PayManager {
    public PayStrategy payStrategy;
    public PayRequest request;
    public Activity activity;

    public PayManager(Activity activity, PayRequest request) {
        this.request = request;
        this.activity = activity;
    }

    /**
     * 发起支付
     */
    public void pay() {
        PayDataSource payDataSource = null;
        if (request.channel == PayChannel.ALI) {
            // AlipayPayData is its own data source, so getPayData returns the object just built.
            payDataSource = new AlipayPayData(request.orderInfo).getPayData();
        } else if (request.channel == PayChannel.WEIXIN) {
            payDataSource = new WechatPayData(request.orderInfo).getPayData();
        }
        if (request.channel == PayChannel.ALI) {
            payStrategy = new AlipayStrategy(activity);
            payStrategy.setPayCallback(request.callback);
        } else if (request.channel == PayChannel.WEIXIN) {
            payStrategy = new WechatPayStrategy(activity);
            payStrategy.setPayCallback(request.callback);
        } else {
            payStrategy = null;
        }
        // For any other channel both are null. The activity is then finished and no callback
        // method is called.
        if (payDataSource != null && payStrategy != null) {
            payStrategy.setPayData(payDataSource);
            payStrategy.pay();
        } else {
            activity.finish();
        }
    }

    public PayStrategy getPayStrategy() {
        return payStrategy;
    }

}
