package com.syrator.module.home.mvp;

import com.syrator.mvp.impl.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base contract for the home screen presenter. Subclasses supply refresh, tab selection and paged
 * product loading for a tab position.
 */
public abstract class HomeContract$Presenter extends BasePresenter<HomeView, HomeApi> {

    public abstract void onRefresh(boolean fromUser, int position);

    public abstract void onTabSelected(int position);

    public abstract void loadProducts(int position, boolean refresh, int pageNum);

    public HomeContract$Presenter(HomeView view, HomeApi m) {
        super(view, m);
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
        }
        if (m == null) {
            Intrinsics.checkNotNullParameter(m, "m");
        }
    }
}
