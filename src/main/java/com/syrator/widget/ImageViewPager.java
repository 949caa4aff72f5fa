/*
 * Pages through a fixed list of ready-made views. When auto-change is on, it moves one page
 * forward every AUTO_CHANGE_DELAY milliseconds and wraps from the last page to the first.
 * setViewPagerViews fills pageViews and installs an adapter that reads that same list. The
 * nextPage runnable reposts itself on the view's handler for as long as autoChange holds.
 */
package com.syrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over ready-made views (guide pages, banners) that can step to the next page on its own.
 */
public class ImageViewPager extends ViewPager {
    public static final long AUTO_CHANGE_DELAY = 3000L;

    private final List<View> pageViews = new ArrayList<>();
    private boolean autoChange;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The chain ends on its own when auto-change is off or there are fewer than two pages,
            // because nothing is reposted then.
            if (autoChange && pageViews.size() > 1) {
                // Wraps by modulo: with 3 pages, the step after page 2 is (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % pageViews.size(), true);
                postDelayed(this, AUTO_CHANGE_DELAY);
            }
        }
    };

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerViews(List<View> views) {
        pageViews.clear();
        pageViews.addAll(views);
        // A new adapter is installed on each call, so the pager rebuilds its pages from the
        // replaced list.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view from the container, so a later instantiateItem can add the
                // same view again.
                container.removeView((View) object);
            }
        });
    }

    public void setOnPagerChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
        // Dropping any pending step first keeps repeated calls from running several chains at
        // once.
        removeCallbacks(nextPage);
        if (autoChange) {
            postDelayed(nextPage, AUTO_CHANGE_DELAY);
        }
    }

    public void stopAutoChange() {
        setAutoChange(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it doesn't keep posting steps for a pager that has left the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
