/*
 * Shows a home-screen block of activity banners: the first banner goes in a large image view and
 * the rest in a two-column grid. The constructor inflates the layout, finds both views and sets up
 * the grid's spacing and layout manager. setViewData then fills both views from one banner list.
 * Taps on the big image go to ActivitiesBannerClickListener with its banner, and taps on grid
 * cells go to ActivitiesBannerHolderClickListener with the holder.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrator.R;
import app.adapter.DataAdapter;
import app.widget.GridItemDecoration;
import app.image.ImageLoaderKt;
import app.home.click.ActivitiesBannerClickListener;
import app.home.click.ActivitiesBannerHolderClickListener;
import com.syrator.model.HomeInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActivitiesView extends RelativeLayout {

    /**
     * Both fields are filled in the constructor. The null check before each use throws
     * UninitializedPropertyAccessException if a field has been set to null.
     */
    public ImageView ivFirstBanner;
    public RecyclerView recycleView;

    /**
     * Binds the remaining banners to grid cells, each inflated from item_main_activities.
     */
    public final class ActivitiesAdapter extends DataAdapter {

        public final class ActivityViewHolder extends ItemViewHolder {

            public final ImageView ivBanner;

            public final ImageView getIvBanner() {
                return ivBanner;
            }

            /**
             * The click listener is registered once per holder, not on every bind, so a recycled
             * holder keeps the same listener.
             */
            public ActivityViewHolder(View view) {
                super(view);
                if (view == null) {
                    Intrinsics.checkNotNullParameter(view, "itemView");
                }

                this.ivBanner = view.findViewById(R.id.ivBanner);
                view.setOnClickListener(new ActivitiesBannerHolderClickListener(this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                Intrinsics.checkNotNullParameter(holder, "holder");
            }

            // Items are read by adapter position and cast to HomeInfo.Banner, so the list may hold
            // only banners.
            HomeInfo.Banner banner = (HomeInfo.Banner)this.getMDatas().get(position);
            ImageLoaderKt.loadWithRoundedCorners(((ActivityViewHolder)holder).getIvBanner(), ((ActivityViewHolder)holder).getIvBanner().getContext(), banner.getImg(), 8.0f, R.mipmap.default_icon_home_banner_small);
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
            }

            // The view is inflated against parent without attaching it, so the item root's layout
            // attributes apply and RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_activities, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ctivities, parent, false)");
            return new ActivityViewHolder(view);
        }

        public ActivitiesAdapter(ArrayList<HomeInfo.Banner> datas) {
            super(datas);
            if (datas == null) {
                Intrinsics.checkNotNullParameter(datas, "datas");
            }

        }
    }

    /**
     * datas must hold at least one banner, because remove(0) throws IndexOutOfBoundsException on
     * an empty list. The first element is removed from the caller's own list: a list of 5 gives 1
     * big banner and 4 grid cells. Passing the same list again would drop another element.
     */
    public final void setViewData(ArrayList<HomeInfo.Banner> datas) {
        if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
        }

        Object removed = datas.remove(0);
        Intrinsics.checkExpressionValueIsNotNull(removed, "datas.removeAt(0)");
        final HomeInfo.Banner firstBanner = (HomeInfo.Banner)removed;
        ImageView firstBannerView = this.ivFirstBanner;
        if (this.ivFirstBanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivFirstBanner");
        }

        ImageLoaderKt.loadWithRoundedCorners(firstBannerView, this.getContext(), firstBanner.getImg(), 8.0f, R.mipmap.default_icon_home_banner_big);
        ImageView clickView = this.ivFirstBanner;
        if (this.ivFirstBanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivFirstBanner");
        }

        // The listener receives the removed banner object rather than an index, so later changes
        // to the list do not alter which banner it holds.
        clickView.setOnClickListener(new ActivitiesBannerClickListener(this, firstBanner));
        if (this.recycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycleView");
        }

        // A new adapter is attached on every call, replacing any earlier one.
        this.recycleView.setAdapter(new ActivitiesAdapter(datas));
    }

    public ActivitiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_main_activities, this, true);
        View found = this.findViewById(R.id.ivFirstBanner);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.ivFirstBanner)");
        this.ivFirstBanner = (ImageView)found;
        found = this.findViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.recycleView)");
        this.recycleView = (RecyclerView)found;
        Resources resources = context.getResources();
        // The decoration gets a transparent color and pixel gaps taken from the row and column
        // padding dimensions.
        int dividerColor = ContextCompat.getColor(context, android.R.color.transparent);
        int horizontal = resources.getDimensionPixelSize(R.dimen.main_banner_row_padding);
        int vertical = resources.getDimensionPixelSize(R.dimen.main_banner_column_padding);
        GridItemDecoration decoration = new GridItemDecoration(horizontal, vertical, dividerColor, true, null);
        Intrinsics.checkExpressionValueIsNotNull(decoration, "GridItemDecoration.Build…rue)\n            .build()");
        if (this.recycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycleView");
        }

        // With nested scrolling off, the grid does not dispatch its scrolls to a scrolling parent.
        this.recycleView.setNestedScrollingEnabled(false);
        RecyclerView recyclerView = this.recycleView;
        if (this.recycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycleView");
        }

        recyclerView.addItemDecoration(decoration);
        recyclerView = this.recycleView;
        if (this.recycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycleView");
        }

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    /**
     * The mask picks defaults: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with
     * 0. The marker is not read.
     */
    public ActivitiesView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Mask 6 sets both bits, so this call resolves to (context, null, 0).
     */
    public ActivitiesView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 keeps attrs and sets only defStyleAttr to 0.
     */
    public ActivitiesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
