/*
 * Fades the title bar in as the product page scrolls. The first view height recorded by
 * FirstViewPreDrawListener is the distance over which the fade goes from clear to fully shown.
 */
package app.product.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.syrator.R;
import com.syrator.module.product.ProductActivity;

public final class ProductScrollListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * 滚动监听 : 动态设置
     */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (v != null) {
            // The alpha is not clamped. With a height of 600, scrollY 300 gives 0.5 and scrollY
            // 900 gives 1.5. If the height is still 0, the float division gives Infinity, or NaN
            // when scrollY is 0.
            float alpha = (float) scrollY / ProductActivity.getFirstViewHeight(activity);
            TextView title = (TextView) activity.findCachedView(R.id.tvTitle);
            title.setAlpha(alpha);
            View titleBgView = activity.findCachedView(R.id.titleBgView);
            titleBgView.setAlpha(alpha);
            // Only above 0.5 do the back and share icons switch to the gray variants. At exactly
            // 0.5 the background icons stay.
            if (alpha > 0.5D) {
                ((ImageView) activity.findCachedView(R.id.ivBack)).setImageResource(R.mipmap.arrow_gray_left);
                ((ImageView) activity.findCachedView(R.id.ivShare)).setImageResource(R.mipmap.share_hui);
            } else {
                ((ImageView) activity.findCachedView(R.id.ivBack)).setImageResource(R.mipmap.back_bg);
                ((ImageView) activity.findCachedView(R.id.ivShare)).setImageResource(R.mipmap.share_bg);
            }
        }
    }

    public ProductScrollListener(ProductActivity activity) {
        this.activity = activity;
    }

    public final ProductActivity activity;
}
