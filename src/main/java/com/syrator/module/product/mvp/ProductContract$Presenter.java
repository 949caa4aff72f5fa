package com.syrator.module.product.mvp;

import app.product.mvp.ProductView;
import app.product.mvp.ProductViewImpl;

import com.syrator.mvp.impl.BasePresenter;

/**
 * Typed on ProductView and ProductViewImpl; concrete presenters supply the product, coupon and
 * red-packet loads.
 */
public abstract class ProductContract$Presenter
        extends BasePresenter<ProductView, ProductViewImpl> {

  public abstract void loadProductDetail(String id);

  public abstract void loadCoupon(String agentUid, int liveId, String id);

  public abstract void loadRedpacket(String goodsId, String couponClickUrl,
      int liveId);

  public ProductContract$Presenter(ProductView view, ProductViewImpl m) {
    super(view, m);
  }
}
