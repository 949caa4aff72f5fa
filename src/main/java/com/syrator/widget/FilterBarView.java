/*
 * Sort and filter bar whose four tappable areas share one OrderParams. The constructor inflates
 * layout_filter_bar and binds the views. It gives tvZongH, llXiaoL, llPrice and llCoupon each a
 * FilterBarClickListener with its own index from 0 to 3, sets platform 1 and applies resetFilter.
 * The static accessors expose the views and params outside the class. notifyFilterChanged resets
 * the page to 1 and passes that same OrderParams object to the registered OrderParamsListener.
 */
package com.syrator.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.OrderParamsListener;
import app.model.OrderParams;

import com.syrator.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.FilterBarClickListener;

public final class FilterBarView extends RelativeLayout {
    /**
     * Created once and changed in place; getFilterInfo and the callback both get this same object,
     * so any holder of it sees later changes.
     */
    public final OrderParams filterInfo = new OrderParams(null, 0, 0, 0, 15);
    /**
     * May be null, in which case notifyFilterChanged still resets the page but notifies no one.
     */
    public OrderParamsListener filterCallback;
    public ImageView ivXiaoLU;
    public ImageView ivXiaoLD;
    public ImageView ivPriceU;
    public ImageView ivPriceD;
    public TextView tvZongH;
    public TextView tvXiaoL;
    public TextView tvPrice;
    public ImageView ivCoupon;
    public LinearLayout llPrice;
    public LinearLayout llXiaoL;
    public LinearLayout llCoupon;

    public final OrderParams getFilterInfo() {
        return this.filterInfo;
    }

    public final void setFilterBarCallback(OrderParamsListener callback) {
        this.filterCallback = callback;
    }

    public FilterBarView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and forces defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public FilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this bar, which the
        // findViewById calls below then search.
        LayoutInflater.from(context).inflate(R.layout.layout_filter_bar, this, true);
        this.ivXiaoLU = this.findViewById(R.id.ivXiaoLU);
        this.ivXiaoLD = this.findViewById(R.id.ivXiaoLD);
        this.ivPriceU = this.findViewById(R.id.ivPriceU);
        this.ivPriceD = this.findViewById(R.id.ivPriceD);
        this.llPrice = this.findViewById(R.id.llPrice);
        this.llXiaoL = this.findViewById(R.id.llXiaoL);
        this.tvZongH = this.findViewById(R.id.tvZongH);
        this.tvXiaoL = this.findViewById(R.id.tvXiaoL);
        this.tvPrice = this.findViewById(R.id.tvPrice);
        this.ivCoupon = this.findViewById(R.id.ivCoupon);
        this.llCoupon = this.findViewById(R.id.llCoupon);
        this.tvZongH.setOnClickListener(new FilterBarClickListener(0, this));
        this.llXiaoL.setOnClickListener(new FilterBarClickListener(1, this));
        this.llPrice.setOnClickListener(new FilterBarClickListener(2, this));
        this.llCoupon.setOnClickListener(new FilterBarClickListener(3, this));
        this.filterInfo.setPlatform(1);
        // resetFilter writes to the bound views, so it must run after every findViewById above.
        this.resetFilter();
    }

    // Bit 2 of mask drops attrs, bit 4 drops defStyleAttr
    public FilterBarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // marker only selects this overload and is never read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final OrderParams filterInfoOf(FilterBarView view) {
        return view.filterInfo;
    }

    public static final TextView getZongHText(FilterBarView view) {
        return view.tvZongH;
    }

    public static final ImageView getXiaoLUpIcon(FilterBarView view) {
        return view.ivXiaoLU;
    }

    public static final ImageView getXiaoLDownIcon(FilterBarView view) {
        return view.ivXiaoLD;
    }

    public static final ImageView getPriceUpIcon(FilterBarView view) {
        return view.ivPriceU;
    }

    public static final ImageView getPriceDownIcon(FilterBarView view) {
        return view.ivPriceD;
    }

    public static final ImageView getCouponIcon(FilterBarView view) {
        return view.ivCoupon;
    }

    public static final TextView getXiaoLText(FilterBarView view) {
        return view.tvXiaoL;
    }

    public static final TextView getPriceText(FilterBarView view) {
        return view.tvPrice;
    }

    public static final void notifyFilterChanged(FilterBarView view) {
        // Every change restarts paging at 1 before the listener sees the params.
        view.filterInfo.setPage(1);
        OrderParamsListener callback = view.filterCallback;
        if (callback != null) {
            callback.onOrderParams(view.filterInfo);
        }

    }

    /**
     * Restores the defaults: page 1, coupon 0, empty order, tvZongH dark with the other labels
     * grey, and the arrows and coupon icon back to their default images. Platform and the callback
     * stay as they are, and the listener is not notified.
     */
    public final void resetFilter() {
        this.filterInfo.setPage(1);
        this.filterInfo.setCoupon(0);
        this.filterInfo.setOrder("");
        this.ivCoupon.setImageResource(R.mipmap.dxk);
        this.tvZongH.setTextColor(Color.parseColor("#FF222222"));
        this.tvXiaoL.setTextColor(Color.parseColor("#FF999999"));
        this.tvPrice.setTextColor(Color.parseColor("#FF999999"));
        this.ivXiaoLU.setImageResource(R.mipmap.jt_g);
        this.ivXiaoLD.setImageResource(R.mipmap.jt_d);
        this.ivPriceU.setImageResource(R.mipmap.jt_g);
        this.ivPriceD.setImageResource(R.mipmap.jt_d);
    }
}
