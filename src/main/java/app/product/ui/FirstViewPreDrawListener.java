/*
 * One-shot pre-draw hook that stores the first view's measured height on the activity. The scroll
 * listener divides the scroll offset by this height to get the title alpha.
 */
package app.product.ui;

import android.view.ViewTreeObserver;

import com.syrator.R;
import com.syrator.module.product.ProductActivity;
import com.syrator.module.product.view.ProductFirstView;

public final class FirstViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    @Override
    public boolean onPreDraw() {
        ProductFirstView firstView = (ProductFirstView) activity.findCachedView(R.id.firstView);
        ProductActivity.setFirstViewHeight(activity, firstView.getHeight());
        // Removing itself makes this hook run once. Returning false cancels the current draw pass,
        // so the next pass runs with the stored height.
        firstView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    public FirstViewPreDrawListener(ProductActivity activity) {
        this.activity = activity;
    }

    public final ProductActivity activity;


}
