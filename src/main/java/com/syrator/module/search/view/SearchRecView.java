/*
 * Shows a vertical list of recommended products, one row per ProductDetail. setViewData installs a
 * fresh SearchRecAdapter for each list. onBindViewHolder fills a row with a rounded cover, the
 * title, a struck-through original price, a sales count, optional coupon and commission labels,
 * the final price, a source badge and a price hint. Reserve price, commission and final price go
 * through the same two-decimal truncation, and each row passes its holder to
 * SearchRecItemClickListener on click.
 */
package com.syrator.module.search.view;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;
import app.search.click.SearchRecItemClickListener;

import com.syrator.R;
import com.syrator.model.ProductDetail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class SearchRecView extends RelativeLayout {
   /**
    * Bound once in the constructor; setViewData throws if it is null.
    */
   public RecyclerView recyclerView;

   /**
    * Each call builds a new adapter, so every row is bound again from the new list rather than
    * compared with the previous one.
    */
   public final void setViewData(ArrayList<ProductDetail> datas) {
      Intrinsics.checkParameterIsNotNull(datas, "datas");
      RecyclerView recycler = this.recyclerView;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recRecycleView");
      }

      recycler.setAdapter(new SearchRecAdapter(datas));
   }

   public SearchRecView(Context context) {
      // Mask 6 defaults both attrs (to null) and defStyleAttr (to 0); mask 4 from the two-argument
      // form defaults only defStyleAttr.
      this(context, null, 0, 6, null);
   }

   public SearchRecView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public SearchRecView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // attachToRoot is true, so the inflated views become children of this view and findViewById
      // can reach recRecycleView; the lookup throws if that id is absent.
      LayoutInflater.from(context).inflate(R.layout.layout_search_rec, this, true);
      View view = this.findViewById(R.id.recRecycleView);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.recRecycleView)");
      this.recyclerView = (RecyclerView)view;
      view = this.recyclerView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recRecycleView");
      }

      ((RecyclerView)view).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
      // After the layout manager is set, nested scrolling is turned off, so the list no longer
      // dispatches nested scroll events to an enclosing parent.
      view = this.recyclerView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recRecycleView");
      }

      ((RecyclerView)view).setNestedScrollingEnabled(false);
   }

   // Default-argument bridge: bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr
   public SearchRecView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * An inner, non-static class because binding loads covers with the enclosing SearchRecView's
    * context; it extends the raw DataAdapter, so items are cast to ProductDetail when read.
    */
   public final class SearchRecAdapter extends DataAdapter {
      public SearchRecAdapter(ArrayList<ProductDetail> datas) {
         super(datas);
         Intrinsics.checkParameterIsNotNull(datas, "datas");
      }

      @Override
      public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkParameterIsNotNull(parent, "parent");
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec, null);
         Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026(R.layout.item_rec, null)");
         return new SearchRecViewHolder(view);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         // Both casts assume the holder came from createHolder; any other holder type throws
         // ClassCastException.
         ItemViewHolder holder = (ItemViewHolder)viewHolder;
         Intrinsics.checkParameterIsNotNull(holder, "holder");
         SearchRecView.SearchRecAdapter.SearchRecViewHolder myHolder = (SearchRecView.SearchRecAdapter.SearchRecViewHolder)holder;
         ProductDetail data = (ProductDetail)this.getMDatas().get(position);
         ImageView iconView = myHolder.iconView;
         Intrinsics.checkExpressionValueIsNotNull(iconView, "myHolder.ivIcon");
         Context context = SearchRecView.this.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         ImageLoaderKt.loadWithRoundedCorners(iconView, context, data.getCover(), 4.0F, R.mipmap.default_icon_list_1);
         TextView textView = myHolder.titleView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvTitle");
         textView.setText(data.getShort_title());
         textView = myHolder.getOriginalPriceView();
         Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvOriginalPrice");
         StringBuilder originalPriceBuilder = new StringBuilder("");
         String reservePrice = data.getReserve_price();
         // A null reserve price fails this check and throws; an empty one skips formatting and is
         // shown as empty text.
         Intrinsics.checkParameterIsNotNull(reservePrice, "price");
         // Non-empty prices are truncated to two decimals
         String reservePriceText = reservePrice;
         if (!TextUtils.isEmpty(reservePrice)) {
            // RoundingMode.DOWN cuts toward zero: "19.999" becomes "19.99", "-1.239" becomes
            // "-1.23", and "5" is padded to "5.00"; text that BigDecimal cannot parse throws
            // NumberFormatException.
            reservePriceText = new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN).toString();
            Intrinsics.checkExpressionValueIsNotNull(reservePriceText, "data.setScale(2, RoundingMode.DOWN).toString()");
         }
         textView.setText(originalPriceBuilder.append(reservePriceText).toString());
         textView = myHolder.getOriginalPriceView();
         Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.tvOriginalPrice");
         // OR-ing the flag keeps every existing paint flag, and setting it again on a recycled row
         // changes nothing.
         TextPaint paint = textView.getPaint();
         Intrinsics.checkExpressionValueIsNotNull(paint, "myHolder.tvOriginalPrice.paint");
         // Strike through the original price
         paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         TextView labelView = myHolder.volumeView;
         Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvVolume");
         // The sales label is the volume value between a fixed two-character prefix and a
         // one-character suffix.
         labelView.setText(new StringBuilder("\u5df2\u552e").append(data.getVolume()).append('\u4ef6').toString());
         // The coupon label is shown only for non-empty text other than the exact string "0", so
         // "0.00" would still display; the else branch hides it so a recycled row does not keep an
         // earlier coupon.
         if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
            labelView = myHolder.couponView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCouponAmount");
            labelView.setText(new StringBuilder("\u00a5").append(data.getCoupon_amount()).append('\u5143').toString());
            labelView = myHolder.couponView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCouponAmount");
            labelView.setVisibility(View.VISIBLE);
         } else {
            labelView = myHolder.couponView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCouponAmount");
            labelView.setVisibility(View.GONE);
         }

         // Mirrors the coupon test with the branches swapped: empty text or exactly "0" hides the
         // commission, and anything else shows it.
         if (TextUtils.isEmpty(data.getCommission()) || data.getCommission().equals("0") || data.getCommission().equals("")) {
            labelView = myHolder.commissionView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCommission");
            labelView.setVisibility(View.GONE);
         } else {
            labelView = myHolder.commissionView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCommission");
            StringBuilder commissionBuilder = new StringBuilder("\u8fd4");
            String commission = data.getCommission();
            Intrinsics.checkParameterIsNotNull(commission, "price");
            String commissionText = commission;
            if (!TextUtils.isEmpty(commission)) {
               // Same two-decimal truncation as the reserve price, so "3.456" gives "3.45", which
               // is then wrapped in a fixed prefix and suffix character.
               commissionText = new BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString();
               Intrinsics.checkExpressionValueIsNotNull(commissionText, "data.setScale(2, RoundingMode.DOWN).toString()");
            }
            labelView.setText(commissionBuilder.append(commissionText).append('\u5143').toString());
            labelView = myHolder.commissionView;
            Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvCommission");
            labelView.setVisibility(View.VISIBLE);
         }

         labelView = myHolder.priceView;
         Intrinsics.checkExpressionValueIsNotNull(labelView, "myHolder.tvPrice");
         StringBuilder priceBuilder = new StringBuilder("");
         String finalPrice = data.getZk_final_price();
         // The final price follows the same rule: null throws here, empty passes through, and
         // anything else is truncated to two decimals.
         Intrinsics.checkParameterIsNotNull(finalPrice, "price");
         String finalPriceText = finalPrice;
         if (!TextUtils.isEmpty(finalPrice)) {
            finalPriceText = new BigDecimal(finalPrice).setScale(2, RoundingMode.DOWN).toString();
            Intrinsics.checkExpressionValueIsNotNull(finalPriceText, "data.setScale(2, RoundingMode.DOWN).toString()");
         }
         labelView.setText(priceBuilder.append(finalPriceText).toString());
         // The badge checks run in order and the first match wins: isFromPDD, then isFromWPH, then
         // user type "0", and any other user type falls through to the last image.
         if (data.isFromPDD()) {
            myHolder.userTypeView.setImageResource(R.mipmap.from_pdd);
         } else if (data.isFromWPH()) {
            myHolder.userTypeView.setImageResource(R.mipmap.from_wph);
         } else if (data.getUser_type().equals("0")) {
            myHolder.userTypeView.setImageResource(R.mipmap.taobao);
         } else {
            myHolder.userTypeView.setImageResource(R.mipmap.tianmao);
         }

         TextView priceHintView = myHolder.priceHintView;
         Intrinsics.checkExpressionValueIsNotNull(priceHintView, "myHolder.tvPriceHint");
         // The hint is parsed as HTML so the character inside the font tag is drawn in its own
         // color; the text is the same for every row.
         priceHintView.setText(Html.fromHtml("\u5230\u624b\u7ea6 <font color=#FF3609>\u00a5</font>"));
      }

      /**
       * Caches all nine child views once per row; only the original price view has a getter, and
       * onBindViewHolder reads the rest as fields.
       */
      public final class SearchRecViewHolder extends ItemViewHolder {
         public final ImageView iconView;
         public final TextView titleView;
         public final TextView originalPriceView;
         public final TextView volumeView;
         public final TextView couponView;
         public final TextView commissionView;
         public final TextView priceView;
         public final ImageView userTypeView;
         public final TextView priceHintView;

         public final TextView getOriginalPriceView() {
            return this.originalPriceView;
         }

         public SearchRecViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.titleView = itemView.findViewById(R.id.tvTitle);
            this.originalPriceView = itemView.findViewById(R.id.tvOriginalPrice);
            this.volumeView = itemView.findViewById(R.id.tvVolume);
            this.couponView = itemView.findViewById(R.id.tvCouponAmount);
            this.commissionView = itemView.findViewById(R.id.tvCommission);
            this.priceView = itemView.findViewById(R.id.tvPrice);
            this.userTypeView = itemView.findViewById(R.id.ivUserType);
            this.priceHintView = itemView.findViewById(R.id.tvPriceHint);
            // The click listener receives the whole holder, so it has access to all of the row's
            // cached views.
            itemView.setOnClickListener(new SearchRecItemClickListener(this));
         }
      }
   }
}
