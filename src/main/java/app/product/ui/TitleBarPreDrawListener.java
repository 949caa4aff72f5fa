/*
 * One-shot pre-draw hook that makes the title background view exactly as tall as the measured
 * title bar. The background that the scroll listener fades then covers the bar.
 */
package app.product.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.syrator.R;
import com.syrator.module.product.ProductActivity;

public final class TitleBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {


    @Override
    public boolean onPreDraw() {
        LinearLayout titleBar = (LinearLayout) activity.findCachedView(R.id.llTitleBar);
        int height = titleBar.getHeight();
        View titleBgView = activity.findCachedView(R.id.titleBgView);
        ViewGroup.LayoutParams layoutParams = titleBgView.getLayoutParams();
        // The params are set again so the view picks up the new height. Changing the object alone
        // does not request a layout.
        layoutParams.height = height;
        titleBgView.setLayoutParams(layoutParams);
        // The hook is removed after one pass and returns false to skip this draw, so the resized
        // background shows on the next pass.
        titleBar.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    public TitleBarPreDrawListener(ProductActivity activity) {
        this.activity = activity;
    }

    public final ProductActivity activity;

}
