/*
 * Shows a product's coupon and red-packet section, filled from a ProductDetail by setViewData. The
 * coupon row appears only when the coupon count parses above zero and a share URL is present;
 * otherwise the no-coupon icon takes its place. The red-packet area shows either the packet's
 * amount and validity with a checkbox, or a single message line set by showMessage. The checkbox
 * state lives in flSelected, and toggleSelection both redraws the checkbox and flips that flag, so
 * the flag always matches what was just drawn.
 */
package com.syrator.module.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.coupon.listener.CouponClickListener;
import app.coupon.listener.CouponOpenClickListener;
import app.coupon.listener.CouponMessageClickListener;

import com.syrator.R;
import com.syrator.model.ProductDetail;

public final class CouponView extends LinearLayout {

  public ImageView selectedIcon;
  public LinearLayout flNoLayout;
  public RelativeLayout flLayout;
  public RelativeLayout couponLayout;
  public ImageView noCouponIcon;

  /**
   * Read through isFlSelected; after any toggleSelection call, true means the selected checkbox
   * image is showing.
   */
  public boolean flSelected = true;

  public TextView flContentText;
  public TextView flPriceText;
  public TextView flTimeText;

  public TextView couponAmountText;
  public TextView couponTimeText;

  public ProductDetail.Redpacket redpacket;

  public CouponView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.layout_product_coupon, this,
        true);
    this.flNoLayout = this.findViewById(R.id.llFlNo);
    this.flContentText = this.findViewById(R.id.tvFLContent);
    this.flPriceText = this.findViewById(R.id.tvFlPrice);
    this.flTimeText = this.findViewById(R.id.tvFlTime);
    this.selectedIcon = this.findViewById(R.id.ivSelected);
    this.findViewById(R.id.llSelected)
        .setOnClickListener(new CouponClickListener(this));
    this.couponAmountText = this.findViewById(R.id.tvCouponAmount);
    this.couponTimeText = this.findViewById(R.id.tvCouponTime);
    this.couponLayout = this.findViewById(R.id.rlCoupon);
    this.noCouponIcon = this.findViewById(R.id.ivNoCoupon);
    this.flLayout = this.findViewById(R.id.rlFL);
    this.flSelected = true;
    this.toggleSelection();
  }

  public CouponView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CouponView(Context context) {
    this(context, null);
  }

  public final void setViewData(ProductDetail productDetail) {
    try {
      this.flSelected = true;
      this.toggleSelection();
      // A missing or non-numeric count makes parseInt throw, and the catch keeps this 0 default,
      // so the coupon row is hidden.
      int couponTotalCount = 0;
      try {
        couponTotalCount = Integer
            .parseInt(productDetail.getCoupon_total_count());
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (couponTotalCount > 0 && !TextUtils
          .isEmpty(productDetail.getCoupon_share_url())) {
        this.noCouponIcon.setVisibility(View.GONE);
        this.couponLayout.setVisibility(View.VISIBLE);
        this.couponAmountText.setText(productDetail.getCoupon_amount());
        this.couponTimeText.setText(productDetail.getCoupon_start_time() + '-'
            + productDetail.getCoupon_end_time());
        this.couponLayout.setOnClickListener(new CouponOpenClickListener(this,
            productDetail));
      } else {
        this.noCouponIcon.setVisibility(View.VISIBLE);
        this.couponLayout.setVisibility(View.GONE);
      }
      final ProductDetail.Redpacket redpacket = productDetail.getRedpacket();
      this.redpacket = redpacket;
      // The order of these checks matters: a packet marked as used takes priority over the id
      // check, and an id of zero or less is treated as having no packet.
      if (productDetail.getRedpacket_used() == 1) {
        this.showMessage("已兑换，下单自动抵扣");
      } else if (redpacket.getId() <= 0) {
        this.showMessage("去获取5元购物红包");
      } else {
        try {
          // For example, a final price of "9.9" shows the minimum-price message and returns before
          // the toggle below, so the checkbox stays unselected. A price that fails to parse goes
          // to the catch and shows the same message as a missing packet.
          if (Float.parseFloat(productDetail.getZk_final_price()) < 10) {
            this.showMessage("不可用（满10元可用）");
            return;
          }
          // This is the second toggle since the reset at the top, so flSelected goes from false
          // back to true and the selected checkbox is drawn; a usable packet therefore starts
          // selected.
          this.toggleSelection();
          this.flLayout.setVisibility(View.VISIBLE);
          this.flNoLayout.setVisibility(View.GONE);
          this.flPriceText.setText(redpacket.getMoney());
          this.flTimeText.setText(redpacket.getStart_at() + '-'
              + redpacket.getExpired_at());
        } catch (Exception e) {
          e.printStackTrace();
          this.showMessage("去获取5元购物红包");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Swaps the detailed packet layout for the message line. Every call attaches a new click
   * listener bound to this view, replacing the previous one.
   */
  public final void showMessage(String message) {
    this.flLayout.setVisibility(View.GONE);
    this.flNoLayout.setVisibility(View.VISIBLE);
    this.flContentText.setText(message);
    this.flNoLayout.setOnClickListener(new CouponMessageClickListener(this));
  }

  public final boolean isFlSelected() {
    return this.flSelected;
  }

  /**
   * Changes only the flag; the checkbox image and background are not redrawn until the next
   * toggleSelection.
   */
  public final void setFlSelected(boolean selected) {
    this.flSelected = selected;
  }

  public final void toggleSelection() {
    if (this.flSelected) {
      this.selectedIcon
          .setImageResource(R.mipmap.checkbox_unselected);
      this.flLayout
          .setBackgroundResource(R.mipmap.xqy_gwhb1);
    } else {
      this.selectedIcon
          .setImageResource(R.mipmap.checkbox_selected);
      this.flLayout
          .setBackgroundResource(R.mipmap.xqy_gwhb);
    }

    // Because the flag flips after drawing, a true flag draws the unselected image and ends false,
    // and a false flag draws the selected image and ends true.
    this.flSelected = !this.flSelected;
  }
}
