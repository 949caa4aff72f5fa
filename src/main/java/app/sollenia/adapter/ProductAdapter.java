/*
 * Turns a list of ProductDetail records into list rows. createHolder inflates item_sollenia and
 * wraps it in a ProductViewHolder, which finds its seven views once and attaches a click listener.
 * onBindViewHolder then fills those views for the item at the given position, taken from
 * getMDatas. The coupon and commission views are shown only when their strings are neither empty
 * nor "0", and the reserve price is drawn struck through.
 */
package app.sollenia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;


import com.syrator.R;
import com.syrator.model.ProductDetail;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Binds ProductDetail rows into item_sollenia; all prices are cut, not rounded, to two decimals.
 */
public final class ProductAdapter extends DataAdapter<ProductDetail, app.adapter.DataAdapter.ItemViewHolder> {
   @Override
   public app.adapter.DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
      // checkNotNullParameter throws when its argument is null, so a null parent ends here with an
      // exception naming "parent", and the throw after it is not reached.
      if (parent == null) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         throw null;
      }
      // attachToRoot is false because the list attaches the row itself; passing parent still lets
      // the root's layout params resolve against it.
      return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sollenia, parent, false));
   }

   @Override
   public void onBindViewHolder(app.adapter.DataAdapter.ItemViewHolder holder, int position) {
      if (holder == null) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         throw null;
      }
      // The cast holds because createHolder only ever returns ProductViewHolder; any other holder
      // type would throw ClassCastException here.
      ProductViewHolder myViewHolder = (ProductViewHolder)holder;
      // position indexes straight into the adapter's data list, so it must be within its size.
      ProductDetail data = this.getMDatas().get(position);
      ImageView coverView = myViewHolder.coverImage;
      Intrinsics.checkExpressionValueIsNotNull(coverView, "myViewHolder.ivLogo");
      Context context = coverView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "myViewHolder.ivLogo.context");
      // The cover is loaded with the image view's own context, and a mipmap resource is passed
      // along with the cover value.
      ImageLoaderKt.load(coverView, context, data.getCover(), R.mipmap.qxt_yjz_xiao1);
      TextView textView = myViewHolder.title;
      Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvName");
      textView.setText(data.getShort_title());
      textView = myViewHolder.volumeText;
      // The sales volume is appended after a fixed label with no formatting, so a volume of 120
      // shows the label followed by 120.
      textView.setText(new StringBuilder("月销").append(data.getVolume()).toString());
      // TextUtils.isEmpty is true for both null and "", so the coupon shows only for a non-null
      // string other than "" and "0". A value such as "0.0" still counts as a coupon.
      if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
         TextView couponView = myViewHolder.couponText;
         // The coupon amount is shown as the raw string after the currency sign, without the
         // two-decimal truncation used for the prices.
         couponView.setText(new StringBuilder("¥").append(data.getCoupon_amount()).toString());
         TextView shownCouponView = myViewHolder.couponText;
         Intrinsics.checkExpressionValueIsNotNull(shownCouponView, "myViewHolder.tvCouponAmount");
         // Both branches set the visibility so a reused holder never keeps the previous item's
         // state.
         shownCouponView.setVisibility(View.VISIBLE);
      } else {
         TextView hiddenCouponView = myViewHolder.couponText;
         Intrinsics.checkExpressionValueIsNotNull(hiddenCouponView, "myViewHolder.tvCouponAmount");
         hiddenCouponView.setVisibility(View.GONE);
      }

      // Uses the same show rule as the coupon: the value must be non-null and must not equal "" or
      // "0".
      if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission().equals("0") && !data.getCommission().equals("")) {
         TextView commissionView = myViewHolder.commissionText;
         StringBuilder builder = new StringBuilder("返");
         String commission = data.getCommission();
         if (commission == null) {
            Intrinsics.checkNotNullParameter(commission, "price");
            throw null;
         }
         // The value is parsed and cut toward zero before the fixed labels are added. For example,
         // "12.349" gives "12.34" and "5" gives "5.00". Text that is not a number, such as "abc",
         // makes new BigDecimal throw NumberFormatException.
         commissionView.setText(builder.append(!TextUtils.isEmpty(commission)
                 ? new BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString() : commission).append("元").toString());
         commissionView = myViewHolder.commissionText;
         Intrinsics.checkExpressionValueIsNotNull(commissionView, "myViewHolder.tvCommission");
         commissionView.setVisibility(View.VISIBLE);
      } else {
         TextView hiddenCommissionView = myViewHolder.commissionText;
         Intrinsics.checkExpressionValueIsNotNull(hiddenCommissionView, "myViewHolder.tvCommission");
         hiddenCommissionView.setVisibility(View.GONE);
      }

      textView = myViewHolder.priceText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvPrice");
      // A null final price throws via the check below, an empty one is shown as it is, and any
      // other value must parse as a number. For example, "-3.999" becomes "-3.99", because DOWN
      // truncates toward zero.
      String finalPrice = data.getZk_final_price();
      if (finalPrice == null) {
         Intrinsics.checkNotNullParameter(finalPrice, "price");
         throw null;
      }
      textView.setText(!TextUtils.isEmpty(finalPrice)
              ? new BigDecimal(finalPrice).setScale(2, RoundingMode.DOWN).toString() : finalPrice);
      textView = myViewHolder.reservePriceText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvPrice1");
      // Uses the same null, empty and parse rules as the final price.
      String reservePrice = data.getReserve_price();
      if (reservePrice == null) {
         Intrinsics.checkNotNullParameter(reservePrice, "price");
         throw null;
      }
      textView.setText(!TextUtils.isEmpty(reservePrice)
              ? new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN).toString() : reservePrice);
      textView = myViewHolder.reservePriceText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvPrice1");
      // The strike flag is OR-ed into the existing paint flags, so repeated binds of a reused
      // holder keep it set instead of toggling it.
      TextPaint paint = textView.getPaint();
      Intrinsics.checkExpressionValueIsNotNull(paint, "myViewHolder.tvPrice1.paint");
      // strike through the original price
      paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
   }

   /**
    * super(datas) runs before the null check, so a null list reaches DataAdapter's constructor
    * before this check can throw.
    */
   public ProductAdapter(ArrayList<ProductDetail> datas) {
      super(datas);
      if (datas == null) {
         Intrinsics.checkNotNullParameter(datas, "datas");
         throw null;
      }
   }

   /**
    * This is an inner class, so each holder also references its adapter. Its views are looked up
    * once here, so binding does no per-bind lookups.
    */
   public final class ProductViewHolder extends ItemViewHolder {
      public final ImageView coverImage;
      public final TextView title;
      public final TextView couponText;
      public final TextView commissionText;
      public final TextView volumeText;
      public final TextView priceText;
      public final TextView reservePriceText;

      public ProductViewHolder(View containerView) {
         super(containerView);
         if (containerView == null) {
            Intrinsics.checkNotNullParameter(containerView, "itemView");
            throw null;
         }
         // The casts assume that item_sollenia declares these ids with these view types; a
         // mismatch throws ClassCastException when the holder is created.
         this.coverImage = (ImageView) containerView.findViewById(R.id.ivLogo);
         this.title = (TextView) containerView.findViewById(R.id.tvName);
         this.couponText = (TextView) containerView.findViewById(R.id.tvCouponAmount);
         this.commissionText = (TextView) containerView.findViewById(R.id.tvCommission);
         this.volumeText = (TextView) containerView.findViewById(R.id.tvVolume);
         this.priceText = (TextView) containerView.findViewById(R.id.tvPrice);
         this.reservePriceText = (TextView) containerView.findViewById(R.id.tvPrice1);
         // The listener gets both this holder and the row view, and is set once per holder, not on
         // every bind.
         containerView.setOnClickListener(new JiuItemClickListener(this, containerView));
      }
   }
}
