/*
 * Shows a vertical list of recommended products, one row per ProductDetail, through the inner
 * RecAdapter and RecHolder. showProducts installs a fresh adapter for a non-null list and makes
 * the view visible; the adapter inflates item_rec rows and fills each one from the product at that
 * position. Prices and commission are truncated to two decimals, the coupon and commission labels
 * are shown or hidden per row, and a badge image marks where the product comes from. Each holder
 * attaches its click listener once, when it is created.
 */
package com.syrator.module.product.view;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;
import app.coupon.listener.RecItemClickListener;

import com.syrator.R;
import com.syrator.model.ProductDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class RecView extends RelativeLayout {

  public RecView(Context context) {
    this(context, null);
  }

  public RecView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerView recyclerView;

  public RecView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.layout_rec, this, true);
    this.recyclerView = this.findViewById(R.id.recRecycleView);
    // false keeps the normal item order.
    this.recyclerView
        .setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    // With nested scrolling off, the list does not scroll on its own inside a scrolling parent;
    // the parent moves it as a whole.
    this.recyclerView.setNestedScrollingEnabled(false);
  }

  public final void showProducts(ArrayList<ProductDetail> list) {
    // A null list is ignored, leaving the previous adapter and visibility in place. A non-null
    // list replaces the adapter instead of updating the old one.
    if (list != null) {
      this.recyclerView.setAdapter(new RecAdapter(list));
      this.setVisibility(View.VISIBLE);
    }
  }

  public final class RecAdapter extends DataAdapter<ProductDetail, DataAdapter.ItemViewHolder> {
    public final RecView recView = RecView.this;

    public RecAdapter(ArrayList<ProductDetail> datas) {
      super(datas);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent,
        int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_rec, parent, false);
      return new RecHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      RecHolder myHolder = (RecHolder) holder;
      final ProductDetail data = this.getMDatas().get(position);
      ImageView iconView = myHolder.ivIcon;
      Context context = RecView.this.getContext();
      String cover = data.getCover();
      ImageLoaderKt.loadWithRoundedCorners(iconView, context,
          cover, 4.0F, R.mipmap.default_icon_list_1);
      TextView textView = myHolder.tvTitle;
      textView.setText(data.getShort_title());
      TextView originalPriceText = myHolder.getTvOriginalPrice();
      String reservePrice = data.getReserve_price();
      // RoundingMode.DOWN truncates rather than rounds: "19.999" becomes "19.99", and "20" becomes
      // "20.00".
      originalPriceText.setText("" + (!TextUtils.isEmpty(reservePrice)
          ? new BigDecimal(reservePrice).setScale(2, RoundingMode.DOWN)
          .toString() : reservePrice));
      TextView strikeText = myHolder.getTvOriginalPrice();
      // strike through the original price
      strikeText.getPaint().setFlags(strikeText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      TextView infoText = myHolder.tvVolume;
      infoText.setText("已售" + data.getVolume() + "件");
      // The label needs a non-empty amount other than "0"; for example, "5" shows "¥5元". Both
      // branches set visibility explicitly, so a recycled row does not keep the previous product's
      // label.
      if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data
          .getCoupon_amount().equals("0") && !data.getCoupon_amount()
          .equals("")) {
        textView = myHolder.tvCouponAmount;
        textView.setText("¥" + data.getCoupon_amount() + "元");
        textView = myHolder.tvCouponAmount;
        textView.setVisibility(View.VISIBLE);
      } else {
        textView = myHolder.tvCouponAmount;
        textView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission()
          .equals("0") && !data.getCommission().equals("")) {
        textView = myHolder.tvCommission;
        String commission = data.getCommission();
        // This uses the same truncation as the prices, so a commission of "1.238" shows as
        // "返1.23元".
        textView.setText("返" + (!TextUtils.isEmpty(commission)
            ? new BigDecimal(commission).setScale(2, RoundingMode.DOWN)
            .toString() : commission) + "元");
        textView = myHolder.tvCommission;
        textView.setVisibility(View.VISIBLE);
      } else {
        textView = myHolder.tvCommission;
        textView.setVisibility(View.GONE);
      }

      TextView priceText = myHolder.tvPrice;
      String finalPrice = data.getZk_final_price();
      priceText.setText("" + (!TextUtils.isEmpty(finalPrice)
          ? new BigDecimal(finalPrice).setScale(2, RoundingMode.DOWN)
          .toString() : finalPrice));
      // The badge comes from the first test that matches: isFromPDD, then isFromWPH, then a
      // user_type of "0". Any other product gets the fourth image.
      if (data.isFromPDD()) {
        myHolder.ivUserType.setImageResource(R.mipmap.from_pdd);
      } else if (data.isFromWPH()) {
        myHolder.ivUserType.setImageResource(R.mipmap.from_wph);
      } else if (data.getUser_type().equals("0")) {
        myHolder.ivUserType.setImageResource(R.mipmap.taobao);
      } else {
        myHolder.ivUserType.setImageResource(R.mipmap.tianmao);
      }

      infoText = myHolder.tvPriceHint;
      // The hint text is the same on every row; fromHtml colours only the currency sign.
      infoText.setText(Html.fromHtml("到手约 <font color=#FF3609>¥</font>"));
    }

    public final class RecHolder extends ItemViewHolder {
      public final RecAdapter adapter = RecAdapter.this;
      public final ImageView ivIcon;
      public final TextView tvTitle;
      public final TextView tvOriginalPrice;
      public final TextView tvVolume;
      public final TextView tvCouponAmount;
      public final TextView tvCommission;
      public final TextView tvPrice;
      public final ImageView ivUserType;
      public final TextView tvPriceHint;

      public final TextView getTvOriginalPrice() {
        return this.tvOriginalPrice;
      }

      public RecHolder(View itemView) {
        super(itemView);
        this.ivIcon = itemView.findViewById(R.id.ivIcon);
        this.tvTitle = itemView.findViewById(R.id.tvTitle);
        this.tvOriginalPrice = itemView
            .findViewById(R.id.tvOriginalPrice);
        this.tvVolume = itemView.findViewById(R.id.tvVolume);
        this.tvCouponAmount = itemView
            .findViewById(R.id.tvCouponAmount);
        this.tvCommission = itemView.findViewById(R.id.tvCommission);
        this.tvPrice = itemView.findViewById(R.id.tvPrice);
        this.ivUserType = itemView.findViewById(R.id.ivUserType);
        this.tvPriceHint = itemView.findViewById(R.id.tvPriceHint);
        // The listener is created once per holder, not on each bind, and it receives the holder
        // itself.
        itemView.setOnClickListener(new RecItemClickListener(this));
      }
    }
  }
}
