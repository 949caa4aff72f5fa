package app.pay;

/**
 * 支付策略
 */
public interface PayStrategy<T> {
    //设置支付数据
    void setPayData(PayDataSource<T> data);
    //设置支付回调
    void setPayCallback(PayCallback callback);
    //发起支付
    void pay();
}
