/*
 * Supplies the channel-specific parameters a strategy reads when paying.
 */
package app.pay;

/**
 * 支付参数转换
 */
public interface PayDataSource<T> {

    T getPayData();

}
