/*
 * Binds browsing-history entries, each wrapping a ProductDetail, into item_my_browsed rows. Each
 * row shows a cover image, short title, sales count, optional coupon and commission, and final and
 * reserve prices truncated to two decimals. It also shows a source badge and, in edit mode, a
 * checkbox reflecting the entry's selection. createHolder has one layout, and each holder attaches
 * a BrowsedClickListener to its whole row when created. editMode is only read during binding, so
 * changing it affects rows as they are next bound.
 */
package app.balance.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrator.R;
import com.syrator.model.Browsed;
import com.syrator.model.ProductDetail;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class BrowsedAdapter extends DataAdapter<Browsed, DataAdapter.ItemViewHolder> {
    /**
     * Checked in onBindViewHolder to show or hide the selection checkbox per row.
     */
    public boolean editMode;

    public final class BrowsedViewHolder extends DataAdapter.ItemViewHolder {
        public final ImageView checkedView;
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView commissionView;
        public final TextView couponView;
        public final TextView volumeView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final ImageView userTypeView;
        public final TextView priceHintView;

        public BrowsedViewHolder(View itemView) {
            super(itemView);
            this.checkedView = (ImageView) itemView.findViewById(R.id.ivChecked);
            this.logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
            this.couponView = (TextView) itemView.findViewById(R.id.tvCouponAmount);
            this.commissionView = (TextView) itemView.findViewById(R.id.tvCommission);
            this.volumeView = (TextView) itemView.findViewById(R.id.tvVolume);
            this.priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            this.originalPriceView = (TextView) itemView.findViewById(R.id.tvPrice1);
            this.userTypeView = (ImageView) itemView.findViewById(R.id.ivUserType);
            this.priceHintView = (TextView) itemView.findViewById(R.id.tvPriceHint);
            // Attached once per holder rather than per bind, so the same listener serves whichever
            // item the holder later shows.
            itemView.setOnClickListener(new BrowsedClickListener(this, itemView));
        }
    }

    public BrowsedAdapter(ArrayList<Browsed> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
        BrowsedViewHolder myViewHolder = (BrowsedViewHolder) holder;
        Browsed browsed = getMDatas().get(position);
        ProductDetail data = browsed.getProduct_info();
        // Loads the product cover with a corner radius of 4, passing R.mipmap.qxt_yjz_xiao1 as the
        // image resource argument.
        ImageLoaderKt.loadWithRoundedCorners(myViewHolder.logoView, myViewHolder.logoView.getContext(), data.getCover(), 4F, R.mipmap.qxt_yjz_xiao1);
        myViewHolder.nameView.setText(data.getShort_title());
        myViewHolder.volumeView.setText("已售" + data.getVolume() + "件");
        // Shown only when the amount is non-empty and not exactly "0". A value like "0.00" is not
        // equal to "0" and would still appear. For example, "5" gives "¥5元".
        if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
            myViewHolder.couponView.setText("¥" + data.getCoupon_amount() + "元");
            myViewHolder.couponView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.couponView.setVisibility(View.GONE);
        }

        // Same visibility rule as the coupon. The string must parse as a BigDecimal, or the
        // constructor below throws NumberFormatException.
        if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission().equals("0") && !data.getCommission().equals("")) {
            String price = data.getCommission();
            TextView textView = myViewHolder.commissionView;
            StringBuilder builder = new StringBuilder("返");
            String text;

            // Prices are shown truncated to two decimals
            if (!TextUtils.isEmpty(price)) {
                BigDecimal decimal = new BigDecimal(price);
                // Truncation rather than rounding: "3.456" gives "3.45", and "2" gives "2.00".
                text = decimal.setScale(2, RoundingMode.DOWN).toString();
            } else {
                text = price;
            }
            builder.append(text).append("元");
            textView.setText(builder.toString());
            myViewHolder.commissionView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.commissionView.setVisibility(View.GONE);
        }

        // Only the ¥ sign is colored, through the inline font tag; the rest keeps the view's own
        // color.
        myViewHolder.priceHintView.setText(Html.fromHtml("到手约 <font color=#FF3609>¥</font>"));
        TextView priceView = myViewHolder.priceView;
        String rawPrice = data.getZk_final_price();
        String priceText;
        // A null or empty price is passed to the view unchanged instead of being parsed.
        if (!TextUtils.isEmpty(rawPrice)) {
            BigDecimal finalPrice = new BigDecimal(rawPrice);
            // RoundingMode.DOWN drops extra digits toward zero, so "19.999" shows as "19.99".
            priceText = finalPrice.setScale(2, RoundingMode.DOWN).toString();
        } else {
            priceText = rawPrice;
        }
        priceView.setText(priceText);
        TextView originalPriceView = myViewHolder.originalPriceView;
        rawPrice = data.getReserve_price();
        if (!TextUtils.isEmpty(rawPrice)) {
            BigDecimal reservePrice = new BigDecimal(rawPrice);
            priceText = reservePrice.setScale(2, RoundingMode.DOWN).toString();
        } else {
            priceText = rawPrice;
        }
        originalPriceView.setText(priceText);
        // Strike-through for the original price
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The PDD check comes first, then WPH, then user_type "0" for the taobao icon; any other
        // user_type gets the tianmao icon. user_type must be non-null on this path because equals
        // is called on it.
        if (data.isFromPDD()) {
            myViewHolder.userTypeView.setImageResource(R.mipmap.from_pdd);
        } else if (data.isFromWPH()) {
            myViewHolder.userTypeView.setImageResource(R.mipmap.from_wph);
        } else {
            boolean isTaobao = data.getUser_type().equals("0");
            if (isTaobao) {
                myViewHolder.userTypeView.setImageResource(R.mipmap.taobao);
            } else {
                myViewHolder.userTypeView.setImageResource(R.mipmap.tianmao);
            }
        }

        // The checkbox icon mirrors the entry's selected flag, so selection state lives in the
        // Browsed objects, not in the views.
        if (this.editMode) {
            myViewHolder.checkedView.setVisibility(View.VISIBLE);
            if (browsed.getSelected()) {
                myViewHolder.checkedView.setImageResource(R.mipmap.checked);
            } else {
                myViewHolder.checkedView.setImageResource(R.mipmap.unchecked);
            }
        } else {
            myViewHolder.checkedView.setVisibility(View.GONE);
        }
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // There is one row kind, so viewType is ignored.
        return new BrowsedAdapter.BrowsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_browsed, parent, false));
    }

    /**
     * Only stores the flag and does not refresh rows itself; rows on screen pick it up when they
     * are bound again.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
