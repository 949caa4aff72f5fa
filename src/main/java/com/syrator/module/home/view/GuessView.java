/*
 * Shows the home screen's guess-you-like product list with three source tabs above it. The
 * constructor inflates the layout, wires each tab image to a GuessTabClickListener tagged 0, 1 or
 * 2, and sets up a vertical list. loadData creates the GuessAdapter on the first call and
 * afterwards adds to or replaces its data; clear empties it. GuessAdapter binds each ProductDetail
 * to a row, cutting prices to two decimals and hiding zero or missing coupon and commission
 * amounts.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrator.R;
import app.adapter.DataAdapter;
import app.widget.GridItemDecoration;
import app.image.ImageLoaderKt;
import app.home.click.GuessItemClickListener;
import com.syrator.model.ProductDetail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.GuessTabClickListener;

public final class GuessView extends RelativeLayout {
    /**
     * The view fields are set in the constructor from the inflated layout. adapter stays null
     * until the first loadData call.
     */
    public RecyclerView guessRecycleView;
    public ImageView tabTB;
    public ImageView tabPDD;
    public ImageView tabVip;
    public GuessView.GuessAdapter adapter;

    /**
     * Static accessors for the tab images. Each throws UninitializedPropertyAccessException if its
     * field is null.
     */
    public static final ImageView getTabPDD(GuessView view) {
        ImageView tab = view.tabPDD;
        if (tab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabPDD");
        }
        return tab;
    }

    public static final ImageView getTabTB(GuessView view) {
        ImageView tab = view.tabTB;
        if (tab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTB");
        }
        return tab;
    }

    public static final ImageView getTabVip(GuessView view) {
        ImageView tab = view.tabVip;
        if (tab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabVip");
        }
        return tab;
    }

    /**
     * Empties the adapter's list in place and redraws. Before the first loadData there is no
     * adapter, so nothing happens. A null list from getDatas is skipped, but notifyDataSetChanged
     * still runs.
     */
    public final void clear() {
        GuessView.GuessAdapter currentAdapter = this.adapter;
        if (this.adapter != null) {
            List datas = currentAdapter.getDatas();
            if (datas != null) {
                datas.clear();
            }
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call creates the adapter from datas and attaches it to the list. Later calls hand
     * datas to the existing adapter: a further page (loadMore) is added, any other load replaces.
     */
    public final void loadData(ArrayList<ProductDetail> datas, boolean loadMore, int tab) {
        if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
        }

        GuessView.GuessAdapter currentAdapter = this.adapter;
        if (this.adapter != null) {
            if (loadMore) {
                currentAdapter.addDatas(datas, true);
            } else {
                currentAdapter.replaceDatas(datas, true);
            }
        } else {
            // The new adapter wraps datas directly. loadMore is not consulted on this first call,
            // so a first page loaded as more still becomes the whole list.
            this.adapter = new GuessView.GuessAdapter(datas);
            RecyclerView recyclerView = this.guessRecycleView;
            if (this.guessRecycleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("guessRecycleView");
            }

            recyclerView.setAdapter(this.adapter);
        }
    }

    public GuessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_main_guess, this, true);
        // Each lookup is cast to its widget type. A missing id fails the Kotlin expression check,
        // and a widget of another type throws ClassCastException.
        View found = this.findViewById(R.id.tabTB);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.tabTB)");
        this.tabTB = (ImageView)found;
        found = this.findViewById(R.id.tabPDD);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.tabPDD)");
        this.tabPDD = (ImageView)found;
        found = this.findViewById(R.id.tabVip);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.tabVip)");
        this.tabVip = (ImageView)found;
        found = this.findViewById(R.id.guessRecycleView);
        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.guessRecycleView)");
        this.guessRecycleView = (RecyclerView)found;
        RecyclerView recyclerView = this.guessRecycleView;
        if (this.guessRecycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guessRecycleView");
        }

        // A vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        Resources resources = context.getResources();
        int dividerColor = ContextCompat.getColor(context, android.R.color.transparent);
        int dividerWidth = resources.getDimensionPixelSize(R.dimen.main_new_row_padding);
        // The row gap comes from main_new_row_padding, with 0 for the other direction and a
        // transparent color.
        GridItemDecoration decoration = new GridItemDecoration(dividerWidth, 0, dividerColor, true, null);
        Intrinsics.checkExpressionValueIsNotNull(decoration, "GridItemDecoration.Build…rue)\n            .build()");
        if (this.guessRecycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guessRecycleView");
        }

        // With nested scrolling off, the list passes no nested scroll events to a scrolling
        // parent.
        this.guessRecycleView.setNestedScrollingEnabled(false);
        RecyclerView decoratedView = this.guessRecycleView;
        if (this.guessRecycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guessRecycleView");
        }

        decoratedView.addItemDecoration(decoration);
        ImageView tab = this.tabTB;
        if (this.tabTB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTB");
        }

        // Each tab gets its own listener with index 0, 1 or 2 (TB, PDD, Vip), this view and the
        // context.
        tab.setOnClickListener(new GuessTabClickListener(0, this, context));
        tab = this.tabPDD;
        if (this.tabPDD == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabPDD");
        }

        tab.setOnClickListener(new GuessTabClickListener(1, this, context));
        tab = this.tabVip;
        if (this.tabVip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabVip");
        }

        tab.setOnClickListener(new GuessTabClickListener(2, this, context));
        tab = this.tabTB;
        if (this.tabTB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTB");
        }

        // Each tab starts with its own mipmap image: tb1, pdd and wph.
        tab.setImageResource(R.mipmap.tb1);
        tab = this.tabPDD;
        if (this.tabPDD == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabPDD");
        }

        tab.setImageResource(R.mipmap.pdd);
        tab = this.tabVip;
        if (this.tabVip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabVip");
        }

        tab.setImageResource(R.mipmap.wph);
    }

    /**
     * Mask bit 2 sets attrs to null and bit 4 sets defStyleAttr to 0; the marker is not read. Mask
     * 6 from the one-argument constructor defaults both, and mask 4 defaults only the style.
     */
    public GuessView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GuessView(Context context) {
        this(context, null, 0, 6, null);
    }

    public GuessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Adapter over ProductDetail items. Rows are inflated from item_main_guess, and every holder
     * is a GuessViewHolder.
     */
    public final class GuessAdapter extends DataAdapter {


        /**
         * 底部可加载猜你喜欢的布局
         * 包含UI信息
         */
        public final class GuessViewHolder extends ItemViewHolder {
            public final ImageView ivIcon;
            public final TextView tvTitle;
            public final TextView tvOriginalPrice;
            public final TextView tvCouponAmount;
            public final TextView tvCommission;
            public final TextView tvPrice;
            public final ImageView ivUserType;
            public final TextView tvPriceHint;

            public GuessViewHolder(View itemView) {
                super(itemView);
                if (itemView == null) {
                    Intrinsics.checkNotNullParameter(itemView, "itemView");
                }

                // Each view is looked up once here and reused on every bind. The row's click
                // listener is also set once and receives this holder.
                this.ivIcon = itemView.findViewById(R.id.ivIcon);
                this.tvTitle = itemView.findViewById(R.id.tvTitle);
                this.tvOriginalPrice = itemView.findViewById(R.id.tvOriginalPrice);
                this.tvCouponAmount = itemView.findViewById(R.id.tvCouponAmount);
                this.tvCommission = itemView.findViewById(R.id.tvCommission);
                this.tvPrice = itemView.findViewById(R.id.tvPrice);
                this.ivUserType = itemView.findViewById(R.id.ivUserType);
                this.tvPriceHint = itemView.findViewById(R.id.tvPriceHint);
                itemView.setOnClickListener(new GuessItemClickListener(this));
            }

            /**
             * Only the original-price view has a getter; the other views are read through the
             * public fields.
             */
            public final TextView getTvOriginalPrice() {
                return tvOriginalPrice;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                Intrinsics.checkNotNullParameter(holder, "holder");
            }

            // The cast holds because createHolder only makes GuessViewHolder instances. Items are
            // read by position from the adapter's data list.
            GuessViewHolder myHolder = (GuessViewHolder)holder;
            ProductDetail data = (ProductDetail)this.getMDatas().get(position);
            // Loads the cover image, passing 4.0f for the corners and default_icon_list_1 as the
            // resource argument.
            ImageLoaderKt.loadWithRoundedCorners(myHolder.ivIcon, GuessView.this.getContext(), data.getCover(), 4.0f, R.mipmap.default_icon_list_1);
            TextView titleView = myHolder.tvTitle;
            Intrinsics.checkExpressionValueIsNotNull(titleView, "myHolder.tvTitle");
            titleView.setText(data.getShort_title());
            // The flag is set on every bind. Reused holders already have it, and OR-ing keeps it
            // set rather than toggling it.
            TextPaint paint = myHolder.tvOriginalPrice.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "myHolder.tvOriginalPrice.paint");
            // Strikes through the original price, added to the paint's other flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView textView = myHolder.tvOriginalPrice;
            Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvOriginalPrice");
            // Non-empty prices are shown truncated to two decimals
            String reservePrice = data.getReserve_price();
            // A null reserve price reaches the Kotlin not-null check and throws, so each item must
            // carry one.
            if (reservePrice == null) {
                Intrinsics.checkNotNullParameter(reservePrice, "price");
            }
            String originalPriceText;
            if (!TextUtils.isEmpty(reservePrice)) {
                // RoundingMode.DOWN cuts digits instead of rounding: "19.999" shows as "19.99" and
                // "7" as "7.00". A non-numeric string makes BigDecimal throw
                // NumberFormatException.
                originalPriceText = new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN).toString();
                Intrinsics.checkExpressionValueIsNotNull(originalPriceText, "data.setScale(2, RoundingMode.DOWN).toString()");
            } else {
                originalPriceText = reservePrice;
            }
            // Appending to "" only turns the value into a string, so an empty price stays empty.
            textView.setText(new StringBuilder().append("").append(originalPriceText).toString());
            // Null, empty and the exact string "0" hide the coupon. "0.00" is not filtered and
            // would show as "¥0.00元". A coupon of "3" shows as "¥3元".
            if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
                textView = myHolder.tvCouponAmount;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCouponAmount");
                textView.setText(new StringBuilder().append("¥").append(data.getCoupon_amount()).append("元").toString());
                textView = myHolder.tvCouponAmount;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCouponAmount");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView = myHolder.tvCouponAmount;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCouponAmount");
                textView.setVisibility(View.GONE);
            }

            // Commission follows the coupon rule: null, empty and "0" hide it. Any other value is
            // shown as 返<amount>元 after the same two-decimal cut, so "1.567" becomes "返1.56元".
            if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission().equals("0") && !data.getCommission().equals("")) {
                textView = myHolder.tvCommission;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCommission");
                String commission = data.getCommission();
                if (commission == null) {
                    Intrinsics.checkNotNullParameter(commission, "price");
                }
                String commissionText;
                if (!TextUtils.isEmpty(commission)) {
                    commissionText = new BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString();
                    Intrinsics.checkExpressionValueIsNotNull(commissionText, "data.setScale(2, RoundingMode.DOWN).toString()");
                } else {
                    commissionText = commission;
                }
                textView.setText(new StringBuilder().append("返").append(commissionText).append("元").toString());
                textView = myHolder.tvCommission;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCommission");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView = myHolder.tvCommission;
                Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvCommission");
                textView.setVisibility(View.GONE);
            }

            // The final price is formatted like the original price, so "29.9" shows as "29.90". A
            // null value throws, and an empty one shows blank.
            textView = myHolder.tvPrice;
            Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvPrice");
            String finalPrice = data.getZk_final_price();
            if (finalPrice == null) {
                Intrinsics.checkNotNullParameter(finalPrice, "price");
            }
            String finalPriceText;
            if (!TextUtils.isEmpty(finalPrice)) {
                finalPriceText = new BigDecimal(finalPrice).setScale(2, RoundingMode.DOWN).toString();
                Intrinsics.checkExpressionValueIsNotNull(finalPriceText, "data.setScale(2, RoundingMode.DOWN).toString()");
            } else {
                finalPriceText = finalPrice;
            }
            textView.setText(new StringBuilder().append("").append(finalPriceText).toString());
            // Source badge: the PDD flag is checked first, then WPH. Otherwise user_type "0" picks
            // the taobao image and any other value picks tianmao. When neither flag is set,
            // getUser_type() must not be null.
            if (data.isFromPDD()) {
                myHolder.ivUserType.setImageResource(R.mipmap.from_pdd);
            } else if (data.isFromWPH()) {
                myHolder.ivUserType.setImageResource(R.mipmap.from_wph);
            } else if (data.getUser_type().equals("0")) {
                myHolder.ivUserType.setImageResource(R.mipmap.taobao);
            } else {
                myHolder.ivUserType.setImageResource(R.mipmap.tianmao);
            }

            TextView hintView = myHolder.tvPriceHint;
            Intrinsics.checkExpressionValueIsNotNull(hintView, "myHolder.tvPriceHint");
            // Html.fromHtml renders the font tag, so only the currency sign is colored. The same
            // hint text is set on every bind.
            hintView.setText(Html.fromHtml("到手约 <font color=#FF3609>¥</font>"));
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
            }

            // Inflating with a null root means the item root's layout_ attributes are not applied
            // as layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_guess, null);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ut.item_main_guess, null)");
            return new GuessViewHolder(view);
        }

        /**
         * datas reaches the DataAdapter constructor before the Kotlin null check runs, so a null
         * list throws only after the super call.
         */
        public GuessAdapter(ArrayList<ProductDetail> datas) {
            super(datas);
            if (datas == null) {
                Intrinsics.checkNotNullParameter(datas, "datas");
            }

        }
    }

}
