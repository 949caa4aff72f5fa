/*
 * Hosts the home-screen carousel. The constructor inflates the layout and keeps its
 * ImageViewPager. setViewpagerViews rebuilds the pages from a focus list, and onDetachedFromWindow
 * stops the automatic paging. Auto paging is always stopped before the pages are swapped and
 * switched on again after.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrator.R;
import app.image.ImageLoaderKt;
import app.home.click.BannerFocusClickListener;
import com.syrator.model.HomeInfo;
import com.syrator.widget.ImageViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BannerView extends RelativeLayout {
    public ImageViewPager viewPager;

    /**
     * Builds one FIT_XY image page per focus item, passing 8.0f for rounded corners. An empty list
     * hands the pager an empty page list and still calls setAutoChange(true).
     */
    public final void setViewpagerViews(ArrayList<HomeInfo.Focus> focus) {
        if (focus == null) {
            Intrinsics.checkNotNullParameter(focus, "focus");
        }

        if (this.viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        // Auto paging is halted here and turned back on only after setViewPagerViews has the new
        // pages.
        this.viewPager.stopAutoChange();
        List<View> views = new ArrayList<>();
        int i = 0;

        for(int size = focus.size(); i < size; ++i) {
            ImageView view = new ImageView(this.getContext());
            ImageLoaderKt.loadWithRoundedCorners(view, this.getContext(), focus.get(i).getImg(), 8.0f);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(view);
            // Each listener gets the full focus list plus this page's index, for example index 1
            // for the second page.
            view.setOnClickListener(new BannerFocusClickListener(this, focus, i));
        }

        if (this.viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        this.viewPager.setViewPagerViews(views);
        if (this.viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        this.viewPager.setAutoChange(true);
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        // Auto paging is stopped before the superclass detach runs. This class does not restart it
        // on reattach; only setViewpagerViews turns it back on.
        this.viewPager.stopAutoChange();
        super.onDetachedFromWindow();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        LayoutInflater.from(context).inflate(R.layout.layout_main_banner, this, true);
        View found = this.findViewById(R.id.viewpager);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.viewpager)");
        this.viewPager = (ImageViewPager)found;
    }

    /**
     * Same mask scheme as the other home views: bit 2 sets attrs to null and bit 4 sets
     * defStyleAttr to 0. Mask 6 from the one-argument constructor therefore defaults both.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BannerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
