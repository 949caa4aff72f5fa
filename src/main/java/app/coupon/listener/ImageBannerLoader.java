/*
 * Fills an image pager with views built from a list of image addresses, then turns on automatic
 * paging. The work happens when the runnable is run, using the activity, list and pager given to
 * the constructor.
 */
package app.coupon.listener;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoaderKt;

import com.syrator.R;
import com.syrator.widget.ImageViewPager;

import java.util.ArrayList;
import java.util.List;

public final class ImageBannerLoader implements Runnable {
    public final Activity activity;
    public final ArrayList images;
    public final ImageViewPager pager;

    @Override
    public final void run() {
        List<View> views = new ArrayList<>();
        int max = this.images.size();
        // At most five banner images are shown
        if (max > 5) {
            max = 5;
        }
        for (int i = 0; i < max; i++) {
            ImageView imageView = new ImageView(this.activity);
            // Each element is cast to String, so a non-string entry fails with a
            // ClassCastException. With eight images in the list, only the first five reach this
            // call.
            ImageLoaderKt.load(imageView, this.activity, (String) this.images.get(i), R.mipmap.qxt_yjz_da);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(imageView);
        }
        this.pager.setViewPagerViews(views);
        this.pager.setAutoChange(true);
    }

    public ImageBannerLoader(ArrayList images, Activity activity, ImageViewPager pager) {
        this.images = images;
        this.activity = activity;
        this.pager = pager;
    }
}
