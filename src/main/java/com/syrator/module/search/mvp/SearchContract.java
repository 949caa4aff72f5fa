/*
 * Defines the abstract search presenter, bound to a SearchView and a SearchModel through
 * BasePresenter, which concrete presenters complete with getSearchBaseInfo, keyword search and
 * searchProducts taking order parameters and a loadMore flag.
 */
package com.syrator.module.search.mvp;

import app.model.OrderParams;
import app.search.suggest.SearchModel;
import app.search.suggest.SearchView;

import com.syrator.mvp.impl.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public interface SearchContract {
abstract class Presenter extends BasePresenter<SearchView, SearchModel>  {
   public abstract void getSearchBaseInfo();

   public abstract void search(String keyword);

   public abstract void searchProducts(String keyword, OrderParams orderParams, boolean loadMore);

   /**
    * The null checks run only after the BasePresenter constructor has received both arguments.
    */
   public Presenter(SearchView view, SearchModel model) {
      super(view, model);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(model, "m");
   }
}
}
