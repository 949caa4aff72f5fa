/*
 * Holds the pay data source and result callback that each channel strategy reads inside its own
 * pay() implementation.
 */
package app.pay;

public abstract class BasePayStrategy<T> implements PayStrategy{
    public PayDataSource<T> payData;
    public PayCallback payCallback;

    @Override
    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    @Override
    public void setPayData(PayDataSource data) {
        this.payData = data;
    }
}
