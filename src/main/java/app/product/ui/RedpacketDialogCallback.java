/*
 * Bridge callback used when the buy button opens the product detail page. It toasts loading and
 * error messages on the listener's activity and leaves the other ResultListenerAdapter callbacks
 * unchanged.
 */
package app.product.ui;

import app.callback.ResultListener;

import app.util.ToastUtil;

public final class RedpacketDialogCallback extends ResultListener.ResultListenerAdapter {

    @Override
    public void onLoading(String message) {
        ToastUtil.show(listener.activity, message);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(listener.activity, msg);
    }

    public RedpacketDialogCallback(BuyButtonClickListener listener) {
       this.listener = listener;
    }

    public final BuyButtonClickListener listener;
}
