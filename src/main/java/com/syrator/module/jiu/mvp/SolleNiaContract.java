package com.syrator.module.jiu.mvp;

import sollenia.ui.presenter.SolleNiaView;
import sollenia.ui.presenter.SolleNiaModel;

import com.syrator.mvp.impl.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines the presenter for the product-tab screen. It has an abstract loadProducts that takes the
 * unpacked filter fields, and a constructor that null-checks its view and model before passing
 * them to BasePresenter.
 */
public interface SolleNiaContract {
abstract class Presenter extends BasePresenter<SolleNiaView, SolleNiaModel> {
   public abstract void loadProducts(int type, String order, int coupon, int page, boolean isLoadMore);

   public Presenter(SolleNiaView view, SolleNiaModel m) {
      // checkNotNull returns its argument, so the checks can run inside the super call.
      super(checkNotNull(view, "view"), checkNotNull(m, "m"));
   }

   // Rejects a null argument before the superclass constructor runs.
   private static <T> T checkNotNull(T value, String name) {
      Intrinsics.checkParameterIsNotNull(value, name);
      return value;
   }
}
}
