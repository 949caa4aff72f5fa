/*
 * Shows a vertical list of product cards. The constructor inflates the layout, finds the
 * RecyclerView and gives it a vertical linear manager and a transparent spacing decoration;
 * setProducts feeds ProductDetail lists into RecAdapter. The first setProducts call creates and
 * attaches the adapter, and later calls hand the list to that same adapter to replace or append.
 * Binding turns each product's string fields into price, coupon, rebate, source icon and tag text,
 * hiding the optional parts when they are absent.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;
import app.home.click.RecItemClickListener;
import app.widget.GridItemDecoration;

import com.syrator.R;
import com.syrator.model.ProductDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class RecView extends RelativeLayout {

    public RecyclerView newRecycler;
    /**
     * Null until the first setProducts call; setProducts uses this null check to choose between
     * creating and reusing the adapter.
     */
    public RecAdapter adapter;

    public RecView(Context context) {
        this(context, null);
    }

    public RecView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true places the layout inside this view, so the findViewById
        // that follows can locate the list.
        LayoutInflater.from(context).inflate(R.layout.layout_main_rec, this, true);
        newRecycler = findViewById(R.id.newRecycleView);
        newRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.main_new_row_padding);
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, android.R.color.transparent))
                .drawHorizontalLine(true)
                .margin(padding).build();
        newRecycler.setNestedScrollingEnabled(false);
        newRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * On the first call isReplace has no effect because the new adapter simply starts with the
     * given list; after that, true delegates to replaceDatas and false to addDatas, both with true
     * as the second argument.
     */
    public final void setProducts(@NonNull ArrayList<ProductDetail> datas, boolean isReplace) {
        if (adapter != null) {
            if (isReplace) {
                adapter.replaceDatas(datas, true);
            } else {
                adapter.addDatas(datas, true);
            }
        } else {
            adapter = new RecAdapter(datas);
            newRecycler.setAdapter(adapter);
        }
    }

    public final class RecAdapter extends DataAdapter<ProductDetail, DataAdapter.ItemViewHolder> {

        public RecAdapter(@NonNull ArrayList<ProductDetail> datas) {
            super(datas);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder baseHolder, int position) {
            RecHolder myHolder = (RecHolder) baseHolder;
            ProductDetail data = getMDatas().get(position);
            ImageLoaderKt.loadWithRoundedCorners(
                    myHolder.icon,
                    RecView.this.getContext(),
                    data.getCover(),
                    4f,
                    R.mipmap.default_icon_list_1
            );
            myHolder.title.setText(data.getShort_title());

            //原始价格 (prices are shown with two decimals, rounded down)
            String reservePrice = data.getReserve_price();
            // TextUtils.isEmpty covers both null and "", so BigDecimal only sees non-empty text.
            // RoundingMode.DOWN truncates, so "12.349" becomes "12.34" and "5" becomes "5.00".
            // Text that is not a number makes BigDecimal throw NumberFormatException.
            myHolder.getOriginalPrice().setText("" + (!TextUtils.isEmpty(reservePrice)
                    ? new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN).toString()
                    : reservePrice));
            // ORing into the existing flags keeps the paint's other flags, and it has no extra
            // effect when a recycled holder already has strike-through set.
            myHolder.getOriginalPrice().getPaint().setFlags(myHolder.getOriginalPrice().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //优惠券
            if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
                // The coupon is shown only when the amount is non-empty and not exactly "0". An
                // amount of "5" reads ¥5元, using the raw string with no rounding, unlike the
                // prices.
                myHolder.couponAmount.setText(new StringBuilder().append("¥").append(data.getCoupon_amount()).append("元").toString());
                myHolder.couponAmount.setVisibility(VISIBLE);
            } else {
                // Both branches set visibility because holders are recycled; without this GONE, a
                // previous item's coupon would stay visible on the reused row.
                myHolder.couponAmount.setVisibility(GONE);
            }

            //返利
            if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission().equals("0") && !data.getCommission().equals("")) {
                // The commission goes through the same two-decimal truncation as the prices, so
                // "3.456" reads 返3.45元.
                StringBuilder commissionBuilder = new StringBuilder().append("返");
                String commission = data.getCommission();
                commissionBuilder.append(!TextUtils.isEmpty(commission)
                        ? new BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString()
                        : commission)
                        .append("元");
                myHolder.commission.setText(commissionBuilder.toString());
                myHolder.commission.setVisibility(View.VISIBLE);
            } else {
                myHolder.commission.setVisibility(View.GONE);
            }

            //返后价
            StringBuilder priceBuilder = new StringBuilder().append("");
            // The final price uses the same truncation, so "19.999" shows as "19.99"; this text
            // carries no currency sign, and priceHint supplies one.
            String finalPrice = data.getZk_final_price();
            priceBuilder.append(!TextUtils.isEmpty(finalPrice)
                    ? new BigDecimal(finalPrice).setScale(2, RoundingMode.DOWN).toString()
                    : finalPrice);
            myHolder.price.setText(priceBuilder.toString());

            //type
            if (data.isFromPDD()) {
                // The checks run in order and the first true flag wins. Only when neither flag is
                // set does user_type choose: "0" gives one mipmap and any other value gives the
                // other.
                myHolder.userTypeIcon.setImageResource(R.mipmap.from_pdd);
            } else if (data.isFromWPH()) {
                myHolder.userTypeIcon.setImageResource(R.mipmap.from_wph);
            } else {
                if (data.getUser_type().equals("0")) {
                    myHolder.userTypeIcon.setImageResource(R.mipmap.taobao);
                } else {
                    myHolder.userTypeIcon.setImageResource(R.mipmap.tianmao);
                }
            }

            // Html.fromHtml renders the font tag, so only the ¥ sign after the hint text is drawn
            // in that color; the text is the same on every row.
            myHolder.priceHint.setText(Html.fromHtml("到手约 <font color=#FF3609>¥</font>"));

            if (!TextUtils.isEmpty(data.getTag())) {
                // The tag's visibility is reset in both branches for the same recycling reason as
                // the coupon.
                myHolder.jbTag.setText(data.getTag());
                myHolder.jbTag.setVisibility(View.VISIBLE);
            } else {
                myHolder.jbTag.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_rec, parent, false);
            return new RecHolder(v);
        }

        public final class RecHolder extends ItemViewHolder {

            public final ImageView icon;
            public final TextView title;
            public final TextView couponAmount;
            public final TextView commission;
            public final TextView price;
            public final ImageView userTypeIcon;
            public final TextView priceHint;
            public final TextView jbTag;
            public final TextView originalPrice;

            public RecHolder(@NonNull final View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.ivIcon);
                title = itemView.findViewById(R.id.tvTitle);
                originalPrice = itemView.findViewById(R.id.tvOriginalPrice);
                couponAmount = itemView.findViewById(R.id.tvCouponAmount);
                commission = itemView.findViewById(R.id.tvCommission);
                price = itemView.findViewById(R.id.tvPrice);
                userTypeIcon = itemView.findViewById(R.id.ivUserType);
                priceHint = itemView.findViewById(R.id.tvPriceHint);
                jbTag = itemView.findViewById(R.id.tvJB);

                // Each holder registers its click listener once, at creation, and passes the
                // listener the holder itself rather than rebinding it on every bind.
                itemView.setOnClickListener(new RecItemClickListener(this));
            }

            public final TextView getOriginalPrice() {
                return originalPrice;
            }

        }
    }
}
