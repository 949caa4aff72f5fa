/*
 * Four click actions for ProductActivity, picked by mode: finish the screen, reload the product
 * detail, open login, or pass the activity to handleProductAction. Every mode casts target to
 * ProductActivity.
 */
package unnamed;

import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.module.product.ProductActivity;

public final class ProductClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public ProductClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ProductActivity) this.target).finish();
                return;
            case 1:
                // Reloads using the item id of the product detail the activity already holds. That
                // detail must therefore be present before this button is clicked.
                ProductActivity.presenterOf((ProductActivity) this.target).loadProductDetail(ProductActivity.productDetailOf((ProductActivity) this.target).getItem_id());
                return;
            case 2:
                PushConfig.companion.openLogin((ProductActivity) this.target, true);
                return;
            case 3:
                PushConfig.companion.handleProductAction((ProductActivity) this.target, false);
                return;
            default:
                throw null;
        }
    }
}
