/*
 * Shows a product grid on the home screen, built from a RecyclerView in a two-column layout with
 * transparent spacing between items. setDatas creates the ProductAdapter on its first call. On
 * later calls it either replaces or appends the adapter's data, depending on the refresh flag. The
 * adapter binds each ProductDetail into a ProductViewHolder: cover image, short title, prices cut
 * to two decimals, monthly sales, and coupon and commission badges that hide when their value is
 * empty or "0". Each holder attaches a ProductItemClickListener to its item view.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrator.R;
import com.syrator.base.BaseRecyclerAdapter;
import com.syrator.decoration.GridItemDecoration;
import com.syrator.image.ImageLoader;
import com.syrator.model.ProductDetail;
import com.syrator.widget.FixGridLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class NewView extends RelativeLayout {
    public RecyclerView recyclerView;
    /**
     * Stays null until the first setDatas call, and setDatas uses that null check to choose
     * between creating the adapter and updating it.
     */
    public ProductAdapter adapter;

    public NewView(Context context) {
        this(context, null);
    }

    public NewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true adds the layout's children to this view, so the
        // findViewById call below can find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.layout_main_new, this, true);

        View view = findViewById(R.id.newRecycleView);
        recyclerView = ((RecyclerView) view);

        // The 2 is the span count, which makes every row hold two products.
        recyclerView.setLayoutManager(new FixGridLayoutManager(context, 2));
        Resources resources = context.getResources();
        int color = ContextCompat.getColor(context, android.R.color.transparent);
        int spanSpace = resources
                .getDimensionPixelSize(R.dimen.main_new_column_padding);
        int rowSpace = resources
                .getDimensionPixelSize(R.dimen.main_new_row_padding);
        // The row and column gaps come from dimension resources in pixels, and the divider colour
        // is transparent so only the spacing shows.
        GridItemDecoration decor = new GridItemDecoration(rowSpace, spanSpace, color, true, null);
        // Turns off nested scrolling on the grid, so it does not take part in nested scrolling
        // with the parent it is placed in.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(decor);
    }

    /**
     * On the first call the list becomes the adapter's initial data and refresh is ignored. After
     * that, refresh true replaces the data and refresh false appends to it.
     */
    public final void setDatas(ArrayList<ProductDetail> datas, boolean refresh) {
        BaseRecyclerAdapter<ProductDetail> arrayAdapter = adapter;
        if (arrayAdapter != null) {
            if (refresh) {
                arrayAdapter.refreshDatas(datas, true);
            } else {
                arrayAdapter.addDatas(datas, true);
            }
        } else {
            adapter = new ProductAdapter(datas);
            recyclerView.setAdapter(adapter);
        }
    }

    public final class ProductAdapter extends BaseRecyclerAdapter<ProductDetail> {

        public ProductAdapter(ArrayList<ProductDetail> datas) {
            super(datas);
        }

        @Override
        public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_new, null);
            return new ProductViewHolder(root);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            // The position indexes directly into the adapter's data list, so it must stay in step
            // with the item count the base adapter reports.
            ProductDetail data = getMDatas().get(position);

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            ImageView icon = productViewHolder.icon;
            Context context = NewView.this.getContext();
            String cover = data.getCover();
            boolean isRound = true;
            boolean isCrossFade = true;
            ImageLoader.load(icon, context, cover, 6.0f, false, false, isRound, isCrossFade, R.mipmap.default_icon_list_1);

            TextView title = productViewHolder.title;
            String sub_title = data.getShort_title();
            title.setText(sub_title);

            // prices are shown with two decimals, rounded down
            TextView tvOriginalPrice = productViewHolder.getOriginalPrice();
            StringBuilder sb = new StringBuilder();
            String reservePrice = data.getReserve_price();
            // The price is cut, not rounded, to two decimals: "12.999" becomes "12.99" and "5"
            // becomes "5.00". An empty value is shown as it is, and non-numeric text makes
            // BigDecimal throw NumberFormatException.
            String price = !TextUtils.isEmpty(reservePrice)
                    ? new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN).toString() : reservePrice;
            tvOriginalPrice.setText(sb.append(price).toString());
            // The strike-through flag is added to the paint's existing flags with a bitwise OR, so
            // binding the same recycled holder again leaves it set.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView tvVolume = productViewHolder.volume;
            // The sales volume is appended after the "月销" prefix without any formatting.
            StringBuilder append = new StringBuilder().append("月销");
            String volume = data.getVolume();
            tvVolume.setText(append.append(volume).toString());

            String coupon_amount = data.getCoupon_amount();
            // The badge hides only for null, empty or exactly "0", so a value such as "0.00" is
            // still shown.
            if (TextUtils.isEmpty(coupon_amount) || coupon_amount.equals("0") || coupon_amount.equals("")) {
                TextView tvCouponAmount = productViewHolder.couponAmount;
                // Visibility is set on both branches because holders are recycled, and a badge
                // hidden for one product must become visible again for the next.
                tvCouponAmount.setVisibility(View.GONE);
            } else {
                TextView tvCouponAmount = productViewHolder.couponAmount;
                StringBuilder sb_coupon = new StringBuilder();
                // Unlike the prices, the coupon amount is shown without truncation, with "¥" in
                // front of it.
                sb_coupon.append("¥").append(data.getCoupon_amount());
                tvCouponAmount.setText(sb_coupon.toString());

                TextView tvCouponAmount2 = productViewHolder.couponAmount;
                tvCouponAmount2.setVisibility(View.VISIBLE);
            }

            String commission = data.getCommission();
            if (TextUtils.isEmpty(commission) || commission.equals("0") || commission.equals("")) {
                TextView tvCommission2 = productViewHolder.commission;
                tvCommission2.setVisibility(View.GONE);
            } else {
                TextView tvCommission3 = productViewHolder.commission;
                StringBuilder sb_coupon = new StringBuilder();
                String commissionValue = data.getCommission();
                // The commission is truncated to two decimals and wrapped as "返…元", so "3.456" is
                // shown as "返3.45元".
                sb_coupon.append("返").append(!TextUtils.isEmpty(commissionValue)
                        ? new BigDecimal(commissionValue).setScale(2, RoundingMode.DOWN).toString() : commissionValue)
                        .append("元");
                tvCommission3.setText(sb_coupon.toString());

                TextView tvCommission4 = productViewHolder.commission;
                tvCommission4.setVisibility(View.VISIBLE);
            }

            TextView tvPrice = productViewHolder.price;
            StringBuilder append2 = new StringBuilder().append("");
            String zk_final_price = data.getZk_final_price();
            // The final price gets the same two-decimal truncation with no prefix, so "19.9" is
            // shown as "19.90".
            tvPrice.setText(append2.append(!TextUtils.isEmpty(zk_final_price)
                    ? new BigDecimal(zk_final_price).setScale(2, RoundingMode.DOWN).toString() : zk_final_price).toString());

            String user_type = data.getUser_type();
            // A user type of exactly "0" shows one marketplace icon, and any other value shows the
            // other icon.
            if (user_type.equals("0")) {
                productViewHolder.getUserTypeIcon().setImageResource(R.mipmap.taobao);
            } else {
                productViewHolder.getUserTypeIcon().setImageResource(R.mipmap.tianmao);
            }
        }

        /**
         * Looks up each child view once, when the holder is created, so binding can reuse the
         * stored references instead of searching the layout again.
         */
        public final class ProductViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

            public final ImageView icon;
            public final TextView title;

            public final TextView volume;

            public final TextView couponAmount;

            public final TextView commission;

            public final TextView originalPrice;

            public final TextView price;

            public final ImageView userTypeIcon;

            public final TextView getOriginalPrice() {
                return this.originalPrice;
            }

            public final ImageView getUserTypeIcon() {
                return this.userTypeIcon;
            }

            public ProductViewHolder(View itemView) {

                super(itemView);
                View findViewById = itemView.findViewById(R.id.ivIcon);
                icon = ((ImageView) findViewById);
                View findViewById2 = itemView.findViewById(R.id.tvTitle);
                title = ((TextView) findViewById2);
                View findViewById3 = itemView.findViewById(R.id.tvOriginalPrice);
                originalPrice = ((TextView) findViewById3);
                View findViewById4 = itemView.findViewById(R.id.tvVolume);
                volume = ((TextView) findViewById4);
                View findViewById5 = itemView.findViewById(R.id.tvCouponAmount);
                couponAmount = ((TextView) findViewById5);
                View findViewById6 = itemView.findViewById(R.id.tvCommission);
                commission = ((TextView) findViewById6);
                View findViewById7 = itemView.findViewById(R.id.tvPrice);
                price = ((TextView) findViewById7);
                View findViewById8 = itemView.findViewById(R.id.ivUserType);
                userTypeIcon = ((ImageView) findViewById8);

                // The listener is given this holder, which lets it reach the holder when its item
                // is tapped.
                itemView.setOnClickListener(new ProductItemClickListener(this));
            }
        }
    }
}
