/*
 * Declares the abstract presenter of the product detail screen, built on BasePresenter. Subclasses
 * implement four loads keyed by an item id: three also take a platform code, the coupon load takes
 * a title and the red-packet load takes a red-packet id.
 */
package com.syrator.module.product.mvp;

import app.product.mvp.ProductView;
import app.product.mvp.ProductViewImpl;

import com.syrator.mvp.impl.BasePresenter;

public interface ProductContract {

/**
 * Typed on ProductView and ProductViewImpl; concrete presenters supply the product, coupon and
 * red-packet loads.
 */
abstract class Presenter
        extends BasePresenter<ProductView, ProductViewImpl> {

  public abstract void loadItemDetail(String itemId, int platform);

  public abstract void loadProductDetail(String itemId);

  public abstract void loadCoupon(String itemId, int platform, String title);

  public abstract void loadRedpacket(String itemId, String tljId,
      int platform);

  /**
   * Hands both arguments straight to BasePresenter, with no null checks of its own.
   */
  public Presenter(ProductView view, ProductViewImpl m) {
    super(view, m);
  }
}
}
