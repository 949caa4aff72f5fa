/*
 * Wraps the order's sign as Alipay pay data and acts as its own data source. isValid rejects a
 * sign that is null or empty.
 */
package app.pay.data;

import android.text.TextUtils;

import app.pay.PayDataSource;
import app.pay.PayOrder;

public class AlipayPayData implements PayDataSource<AlipayPayData> {
    public String sign;

    public AlipayPayData(PayOrder responsePayInfo) {
        this.sign = responsePayInfo.getSign();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(sign);
    }

    @Override
    public AlipayPayData getPayData() {
        return this;
    }
}
