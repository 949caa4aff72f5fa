package com.syrator.module.douyin;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.douyin.DouyinPageAdapterListener;
import app.navigation.douyin.DouyinPageListener;
import app.navigation.douyin.DouyinScrollListener;

/**
 * Paging layout manager: a snap helper aligns whole pages, and a settled single-child page is
 * reported to DouyinActivity.
 */
public  class ViewPagerLayoutManager extends LinearLayoutManager {
    public  DouyinPageListener pageChangeListener;
    public  RecyclerView.OnChildAttachStateChangeListener scrollListener;
    public  PagerSnapHelper snapHelper;
    public  RecyclerView recyclerView;
    // Distance passed to the most recent scroll call
    public int lastScrollDelta;

    public ViewPagerLayoutManager(final Context context, final int orientation) {
        super(context, orientation, false);
        this.scrollListener = new DouyinScrollListener(this);
        this.snapHelper = new PagerSnapHelper();
    }

    /**
     * Both scroll overrides record the requested delta before the orientation check, so
     * lastScrollDelta changes even when 0 is returned.
     */
    @Override
    public int scrollHorizontallyBy(final int delta, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        this.lastScrollDelta = delta;
        return super.scrollHorizontallyBy(delta, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(final int delta, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        this.lastScrollDelta = delta;
        return super.scrollVerticallyBy(delta, recycler, state);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * The helper moves from the old RecyclerView to the new one. IllegalStateException is thrown
     * if the new view already has an OnFlingListener.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Attach the snap helper to the new RecyclerView
        this.snapHelper.attachToRecyclerView(view);
        // The scroll listener is taken off first, so a view attached again holds it only once.
        this.recyclerView = view;
        this.recyclerView.removeOnChildAttachStateChangeListener(this.scrollListener);
        this.recyclerView.addOnChildAttachStateChangeListener(this.scrollListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Once scrolling settles on a single page, play it if the page changed
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = this.snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = this.getPosition(snapView);
                // Acts only when exactly one child is laid out. The listener is cast to
                // DouyinPageAdapterListener, so any other DouyinPageListener implementation throws
                // ClassCastException.
                if (this.pageChangeListener != null && this.getChildCount() == 1) {
                    DouyinPageAdapterListener adapterListener = (DouyinPageAdapterListener) this.pageChangeListener;
                    if (DouyinActivity.getCurrentPosition(adapterListener.activity) != position) {
                        DouyinActivity.callPlayVideoAt(adapterListener.activity, position);
                        DouyinActivity.setCurrentPosition(adapterListener.activity, position);
                    }
                }
            }
        }

    }

    /**
     * A null listener disables page reporting in onScrollStateChanged.
     */
    public void setOnViewPagerListener(DouyinPageListener listener) {
        this.pageChangeListener = listener;
    }
}
