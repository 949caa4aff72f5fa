/*
 * Title bar in which each constructor calls initView, which inflates layout_titlebar into this
 * view and keeps the right-hand container. The show and set methods fetch children through
 * findCachedViewById, which memoizes lookups in a lazily created map, and then change visibility,
 * image, text or color. showBackButton and showBackArrow both reveal the back area and attach a
 * BackClickListener built on this bar. Only the arrow variant also swaps the ivArrow image.
 */
package com.syrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.listener.BackClickListener;

import com.syrator.R;

import java.util.HashMap;

public final class Titlebar extends RelativeLayout {
    public RelativeLayout rightContainer;
    public OnClickListener viewClickListener;
    public HashMap viewCache;

    public final void showBackButton() {
        RelativeLayout backView = (RelativeLayout)this.findCachedViewById(R.id.ivBack);
        // ivBack is cast to RelativeLayout, so that id must be a RelativeLayout in
        // layout_titlebar.
        backView.setVisibility(View.VISIBLE);
        ((RelativeLayout)this.findCachedViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));
    }

    public final void showBackArrow() {
        RelativeLayout backView = (RelativeLayout)this.findCachedViewById(R.id.ivBack);
        backView.setVisibility(View.VISIBLE);
        ((ImageView)this.findCachedViewById(R.id.ivArrow)).setImageResource(R.mipmap.arrow_back_white);
        ((RelativeLayout)this.findCachedViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * This replaces whatever rightContainer held, so repeated calls leave only the latest view. It
     * needs initView to have run first, or rightContainer is null.
     */
    public final void setCustomerRightView(View view) {
        this.rightContainer.removeAllViews();
        this.rightContainer.addView(view);
    }

    public final void setTitle(String title) {
        TextView titleView = (TextView)this.findCachedViewById(R.id.tvTitle);
        titleView.setText(title);
    }

    public final void setTitleColor(int color) {
        TextView titleView = (TextView)this.findCachedViewById(R.id.tvTitle);
        titleView.setTextColor(color);
    }

    public final void setViewClickListener(OnClickListener listener) {
        this.viewClickListener = listener;
    }

    public final void initView() {
        // View.inflate with this as root attaches the layout's children directly to the bar, which
        // is what lets the id lookups on this find them.
        inflate(this.getContext(), R.layout.layout_titlebar, this);
        this.rightContainer = this.findViewById(R.id.rightContainer);
    }

    public static final OnClickListener getViewClickListener(Titlebar titlebar) {
        return titlebar.viewClickListener;
    }

    public Titlebar(Context context) {
        super(context);
        this.initView();
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    // Looks up a view by id once and caches it for later calls
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        // A miss for an id that is absent from the layout stores null, so the next call searches
        // the tree again rather than reusing a value.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
