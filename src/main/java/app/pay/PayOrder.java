/*
 * Carries a signed order string; AlipayPayData copies it as the sign handed to Alipay.
 */
package app.pay;

public class PayOrder {
    public String sign;

    public PayOrder() {

    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public PayOrder(String sign) {

        this.sign = sign;
    }
}
