/*
 * Shows three product lists in tabs, one fragment for each of the type codes 4, 10 and 20, and
 * routes presenter results to the matching fragment. onCreate builds the fragments before the
 * pager adapter because the adapter reads them through the static getters, which throw on an unset
 * field. loadProducts forwards a filter to the presenter, and the presenter answers through
 * showProducts or showError with the same type. The switch in each of those picks the fragment by
 * that type.
 */
package com.syrator.module.jiu;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.sollenia.fragment.SolleNiaFragment;
import sollenia.ui.FinishClickListener;
import sollenia.ui.presenter.SolleNiaModel;
import sollenia.ui.presenter.SolleNiaView;

import com.google.android.material.tabs.TabLayout;
import com.syrator.R;
import com.syrator.base.BaseMVPActivity;
import com.syrator.model.ProductDetail;
import com.syrator.module.jiu.mvp.SolleNiaContract;
import com.syrator.module.jiu.mvp.SolleNiaPresenter;

import app.model.OrderParams;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SolleNiaActivity extends BaseMVPActivity<SolleNiaContract.Presenter> implements SolleNiaView {
    /**
     * Title i labels the page at position i in the adapter, and the array length also sets the
     * offscreen page limit.
     */
    public final String[] tabTitles = new String[]{"3.9专区", "9.9专区", "19.9专区"};
    public SolleNiaFragment mSJFragment;
    public SolleNiaFragment mJJFragment;
    public SolleNiaFragment mShiJFragment;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sollenia);
        ((ImageView) this.findViewById(R.id.ivBack)).setOnClickListener(new FinishClickListener(this));
        // Each fragment gets the type code that showProducts and showError later switch on.
        // Creating them before setAdapter keeps the getters from throwing.
        this.mSJFragment = SolleNiaFragment.newInstance(4);
        this.mJJFragment = SolleNiaFragment.newInstance(10);
        this.mShiJFragment = SolleNiaFragment.newInstance(20);
        ViewPager offscreenPager = (ViewPager) this.findCachedViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(offscreenPager, "viewPager");
        // A limit of 3 on a three-page pager keeps every page alive, so any fragment can take a
        // result while another tab is shown.
        offscreenPager.setOffscreenPageLimit(tabTitles.length);
        ViewPager adapterPager = (ViewPager) this.findCachedViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(adapterPager, "viewPager");
        adapterPager.setAdapter(new TabPagerAdapter());
        ViewPager currentPager = (ViewPager) this.findCachedViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(currentPager, "viewPager");
        // Opens on position 1, the type 10 fragment.
        currentPager.setCurrentItem(1);
        int i = 0;

        for (int length = tabTitles.length; i < length; ++i) {
            ((TabLayout) this.findCachedViewById(R.id.tabLayout)).addTab(((TabLayout) this.findCachedViewById(R.id.tabLayout)).newTab().setText(tabTitles[i]));
        }

        ((TabLayout) this.findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) this.findCachedViewById(R.id.viewPager));
    }

    /**
     * Unpacks order, coupon and page from the filter and passes the type through unchanged, so the
     * result returns under the same type.
     */
    public final void loadProducts(int type, OrderParams filterInfo, boolean isLoadMore) {
        Intrinsics.checkParameterIsNotNull(filterInfo, "filterInfo");
        this.getMPresenter().loadProducts(type, filterInfo.getOrder(), filterInfo.getCoupon(), filterInfo.getPage(), isLoadMore);
    }

    @Override
    public SolleNiaContract.Presenter createPresenter() {
        return new SolleNiaPresenter(this, new SolleNiaModel());
    }

    @Override
    public void showProducts(int type, ArrayList<ProductDetail> newDatas, int page, boolean isLoadMore) {
        Intrinsics.checkParameterIsNotNull(newDatas, "newDatas");
        // Any type other than 4, 10 or 20 matches no case, and the data is dropped.
        switch(type) {
            case 4:
                SolleNiaFragment fragment = this.mSJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSJFragment");
                }

                fragment.showProducts(type, newDatas, page, isLoadMore);
                break;
            case 10:
                fragment = this.mJJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJJFragment");
                }

                fragment.showProducts(type, newDatas, page, isLoadMore);
                break;
            case 20:
                fragment = this.mShiJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mShiJFragment");
                }

                fragment.showProducts(type, newDatas, page, isLoadMore);
        }

    }

    @Override
    public void showError(int type, int page, boolean isLoadMore) {
        // As in showProducts, an unknown type is ignored. Only the fragment for a known type hears
        // of the failure.
        switch(type) {
            case 4:
                SolleNiaFragment fragment = this.mSJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSJFragment");
                }

                fragment.showError(type, page, isLoadMore);
                break;
            case 10:
                fragment = this.mJJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJJFragment");
                }

                fragment.showError(type, page, isLoadMore);
                break;
            case 20:
                fragment = this.mShiJFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mShiJFragment");
                }

                fragment.showError(type, page, isLoadMore);
        }

    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        // A cached null counts as a miss, so a view that is not found is looked up again on each
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Lets the adapter reach the fragment. Throws UninitializedPropertyAccessException if called
     * before onCreate has set the field.
     */
    public static final SolleNiaFragment getJJFragment(SolleNiaActivity activity) {
        SolleNiaFragment fragment = activity.mJJFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mJJFragment");
        }

        return fragment;
    }

    public static final SolleNiaFragment getSJFragment(SolleNiaActivity activity) {
        SolleNiaFragment fragment = activity.mSJFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSJFragment");
        }

        return fragment;
    }

    public static final SolleNiaFragment getShiJFragment(SolleNiaActivity activity) {
        SolleNiaFragment fragment = activity.mShiJFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShiJFragment");
        }

        return fragment;
    }

    public static final String[] getTabTitles(SolleNiaActivity activity) {
        return activity.tabTitles;
    }

    private final class TabPagerAdapter extends FragmentPagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 to 2; a larger value would index past tabTitles.
            return SolleNiaActivity.getTabTitles(SolleNiaActivity.this)[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Maps 0 to the type 4 fragment and 1 to type 10. Every other position gets the type
            // 20 fragment.
            return position == 0 ? SolleNiaActivity.getSJFragment(SolleNiaActivity.this) : (position == 1 ? SolleNiaActivity.getJJFragment(SolleNiaActivity.this) : SolleNiaActivity.getShiJFragment(SolleNiaActivity.this));
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching tabTitles and the three fragments.
            return 3;
        }

        public TabPagerAdapter() {
            // Pages are managed by the activity's support fragment manager.
            super(SolleNiaActivity.this.getSupportFragmentManager());
        }
    }
}
