/*
 * Handles a product detail response: a valid item opens ProductActivity with the detail attached,
 * while an empty item or an API error is shown as a toast.
 */
package app.clipboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.ToastUtil;
import app.http.ToastObserver;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.module.product.ProductActivity;

/**
 * Opens the product screen on a successful detail lookup and toasts a message otherwise.
 */
public final class ProductDetailCallback extends ToastObserver<BaseResponse<ProductDetail>> {
    public final int sourceType;
    public final Activity activity;
    public final boolean finishAfter;

    @Override
    public void onSuccess(BaseResponse<ProductDetail> response) {
        ProductDetail productDetail = response.getData();
        // An empty or null item id is treated as an invalid link, so a fixed message is toasted
        // instead of opening the screen.
        if (!TextUtils.isEmpty(productDetail.getItem_id())) {
            // The comparison flag is set only when the request came from the clipboard source type
            // and isFromPDD is true.
            if (this.sourceType == PushConfig.config.getPRODUCT_DETAIL_FROM_CLIP() && productDetail.isFromPDD()) {
                productDetail.setPddBiJia(true);
            }
            Intent intent = new Intent(this.activity, ProductActivity.class);
            intent.putExtra("product_detail", productDetail);
            // Finishing before startActivity still launches the new screen, and it removes the
            // current one from the back stack.
            if (this.finishAfter) {
                this.activity.finish();
            }
            this.activity.startActivity(intent);
        } else {
            ToastUtil.show(this.activity, "链接已失效！");
        }
    }

    @Override
    public void handleError( ApiException apiException) {
        // Falls back to a generic message when the exception carries none.
        String msg = apiException.getMessage();
        if (msg != null) {
            ToastUtil.show(this.activity, msg);
        } else {
            ToastUtil.show(this.activity, "异常");
        }
    }

    public ProductDetailCallback( int sourceType,  Activity activity, boolean finishAfter, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.sourceType = sourceType;
        this.activity = activity;
        this.finishAfter = finishAfter;
    }
}
