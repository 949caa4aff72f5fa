/*
 * Declares the home screen's presenter contract: an abstract presenter bound to a HomeView and a
 * HomeApi, whose subclasses handle refresh, tab selection and paged product loading.
 */
package com.syrator.module.home.mvp;

import com.syrator.mvp.impl.BasePresenter;

import app.home.data.HomeApi;
import app.home.data.HomeView;

import kotlin.jvm.internal.Intrinsics;

public interface HomeContract {
abstract class Presenter extends BasePresenter<HomeView, HomeApi> {

    public abstract void onRefresh(boolean isRefresh, int tab);

    public abstract void onTabSelected(int position);

    public abstract void loadProducts(int page, boolean isRefresh, int tab);

    /**
     * A null view or model is passed to the base constructor first, then rejected by the Kotlin
     * not-null check, which throws.
     */
    public Presenter(HomeView view, HomeApi m) {
        super(view, m);
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
        }
        if (m == null) {
            Intrinsics.checkNotNullParameter(m, "m");
        }
    }
}
}
