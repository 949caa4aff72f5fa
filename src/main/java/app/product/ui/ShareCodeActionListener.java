/*
 * Shares the share code's text through WeChatShare, using the API handle obtained from the
 * activity.
 */
package app.product.ui;

import app.callback.VisibilityListener;
import app.clipboard.WeChatShare;

import com.syrator.model.ShareCode;
import com.syrator.module.product.ProductActivity;

public final class ShareCodeActionListener implements VisibilityListener{


    @Override
    public void onShow() {
        // onShow passes 0 and onHide passes 1 as the last argument, so the two callbacks differ
        // only in that value.
        WeChatShare.shareText(ProductActivity.getApi(activity), shareCode.getCode(), 0);
    }

    @Override
    public void onHide() {
        WeChatShare.shareText(ProductActivity.getApi(activity), shareCode.getCode(), 1);
    }

    public ShareCodeActionListener(ProductActivity activity, ShareCode shareCode) {
        this.activity = activity;
        this.shareCode = shareCode;
    }

    public final ShareCode shareCode;
    public final ProductActivity activity;

}
