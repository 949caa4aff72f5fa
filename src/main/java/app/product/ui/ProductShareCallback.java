/*
 * Callback that toasts loading messages. When user info arrives, it asks the activity's presenter
 * to load the red packet for the current product.
 */
package app.product.ui;

import app.callback.ResultListener;
import app.model.TaobaoUserInfo;

import com.syrator.module.product.ProductActivity;

import app.util.ToastUtil;

public final class ProductShareCallback extends ResultListener.ResultListenerAdapter {

    @Override
    public void onLoading(String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onUserInfo(TaobaoUserInfo taobaoUserInfo) {
        // The red packet id is turned into a string by concatenation, and the item id and platform
        // come from the same product detail.
        ProductActivity.presenterOf(activity).loadRedpacket(
                ProductActivity.productDetailOf(activity).getItem_id(),
                "" + ProductActivity.productDetailOf(activity).getRedpacket().getId(),
                ProductActivity.productDetailOf(activity).getPlatform());
    }

    public ProductShareCallback(ProductActivity activity) {
        this.activity = activity;
    }

    public final ProductActivity activity;
}
