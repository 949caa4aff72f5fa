/*
 * Shows product search results for one search view: a platform tab row, a filter bar, and a
 * pull-to-refresh list of products, with a recommendation list used when results are missing or
 * empty. The constructor inflates the layout, finds each child view and attaches the filter,
 * refresh, load-more and tab callbacks, which receive this view. Results come back through
 * setResultData, which either fills or extends the list adapter, or calls revertPageAndFinish to
 * step the page number back and show recommendations. The page number and platform live in the
 * filter bar's OrderParams, which setPlatform and revertPageAndFinish change through
 * getFilterInfo.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.clipboard.PushConfig;
import app.image.ImageLoaderKt;
import app.model.OrderParams;
import app.search.click.FilterChangeListener;
import app.search.click.LoadMoreListener;
import app.search.click.RefreshListener;
import app.search.click.SearchResultItemClickListener;
import app.search.click.TabSelectedListener;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrator.R;
import com.syrator.model.ProductDetail;
import com.syrator.widget.FilterBarView;
import com.syrator.widget.MyRefreshLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class SearchResultView extends RelativeLayout {

    /**
     * The tab order matters: the constructor adds one tab per title and tags it with its index,
     * and setPlatform maps platforms to these indexes 0, 1 and 2.
     */
    public final String[] tabTitles = {"淘宝/天猫", "拼多多", "唯品会"};

    public LinearLayout resultContainer;
    public RecyclerView recycleView;
    public SearchRecView recView;
    public MyRefreshLayout refreshLayout;
    public FilterBarView filterBar;
    /**
     * Stays null until the first setResultData that gets data; reset sets it back to null so the
     * next result builds a fresh adapter.
     */
    public SearchResultAdapter adapter;
    public TabLayout tabLayout;
    /**
     * The constructor does not set this, so it is null until setSearchInfo is called.
     */
    public String searchInfo;

    // Static accessors for the view's fields.
    public static final FilterBarView getFilterBar(SearchResultView view) {
        // Throws instead of returning null when filterBar has not been set.
        FilterBarView bar = view.filterBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterBar");
            throw null;
        }
        return bar;
    }

    /**
     * Unlike the other accessors there is no check, so this returns null before setSearchInfo.
     */
    public static final String getSearchInfo(SearchResultView view) {
        return view.searchInfo;
    }

    public static final MyRefreshLayout getRefreshLayout(SearchResultView view) {
        MyRefreshLayout layout = view.refreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        return layout;
    }

    /**
     * Returns the request parameters held by the filter bar; setPlatform writes the platform and
     * revertPageAndFinish writes the page through this call.
     */
    public final OrderParams getFilterInfo() {
        FilterBarView bar = this.filterBar;
        if (bar != null) {
            return bar.getFilterInfo();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterBar");
            throw null;
        }
    }

    public final void setPlatform(int platform) {
        this.getFilterInfo().setPlatform(platform);
        int index;
        // Maps the platform constant to a tab index; any value matching none of the three
        // constants falls back to the first tab.
        if (platform == PushConfig.Companion.getSEARCH_PLATFORM_TB()) {
            index = 0;
        } else if (platform == PushConfig.Companion.getSEARCH_PLATFORM_PDD()) {
            index = 1;
        } else if (platform == PushConfig.Companion.getSEARCH_PLATFORM_WPH()) {
            index = 2;
        } else {
            index = 0;
        }
        TabLayout tabs = this.tabLayout;
        if (tabs != null) {
            TabLayout.Tab tab = tabs.getTabAt(index);
            // The constructor always adds three tabs, so indexes 0 to 2 exist once it has run.
            if (tab != null) {
                tab.select();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
    }

    /**
     * Only passes the list on to the recommendation view; it does not change which of the two
     * views is visible.
     */
    public final void setRecViewData(ArrayList<ProductDetail> datas) {
        if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            throw null;
        }

        SearchRecView view = this.recView;
        if (view != null) {
            view.setViewData(datas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recView");
            throw null;
        }
    }

    public final void setSearchInfo(String info) {
        if (info == null) {
            Intrinsics.checkNotNullParameter(info, "info");
            throw null;
        }

        this.searchInfo = info;
    }

    /**
     * 提供reset方法重置本布局的状态
     */
    public final void reset() {
        // Dropping the adapter makes the next setResultData create a new adapter and set it on the
        // list rather than add to or replace the old data.
        adapter = null;
        filterBar.resetFilter();
    }

    /**
     * 显示推荐商品列表
     */
    public final void showRecView() {
        // Hides the whole result area, including tabs, filter bar and list, and shows the
        // recommendations in its place.
        resultContainer.setVisibility(View.GONE);
        recView.setVisibility(View.VISIBLE);
    }

    /**
     * revertPage or a null list undoes the page step and shows recommendations; otherwise the data
     * replaces the list on a refresh or is appended on a load-more, and the matching refresh or
     * load-more indicator is finished.
     */
    public final void setResultData(boolean revertPage, ArrayList<ProductDetail> datas, boolean loadMore) {
        if (revertPage) {
            revertPageAndFinish(loadMore);
            return;
        }
        if (datas == null) {
            revertPageAndFinish(loadMore);
            return;
        }
        // The result area is shown first; an empty first page then switches back to
        // recommendations in the next branch.
        resultContainer.setVisibility(View.VISIBLE);
        recView.setVisibility(View.GONE);
        if (!loadMore) {
            if (datas.size() <= 0) {
                showRecView();
            }
            // A new first page clears any earlier no-more-data state, so loading more works again
            // after a previous search reached its end.
            refreshLayout.resetNoMoreData();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // An empty load-more page marks the end, so the footer stops asking for more pages.
            if (datas.size() <= 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // An empty first page still replaces the adapter data, so the hidden list does not keep
        // the previous results.
        if (adapter != null) {
            if (loadMore)
                adapter.addDatas(datas, true);
            else
                adapter.replaceDatas(datas, true);
        } else {
            adapter = new SearchResultAdapter(datas);
            recycleView.setAdapter(adapter);
        }
    }

    /**
     * Steps the page number back by one because the request for it failed or was refused, keeps it
     * at least 1, finishes the indicator named by loadMore, and shows recommendations.
     */
    public final void revertPageAndFinish(boolean loadMore) {
        FilterBarView bar = this.filterBar;
        if (bar != null) {
            OrderParams filterInfo = bar.getFilterInfo();
            // For example, page 3 becomes 2, so the next load-more asks for page 3 again.
            filterInfo.setPage(filterInfo.getPage() - 1);
            if (this.filterBar != null) {
                bar = this.filterBar;
                if (bar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterBar");
                    throw null;
                }

                // Keeps the page at least 1: page 1 becomes 0 and is set back to 1, while page 3
                // becomes 2 and is left as it is.
                if (bar.getFilterInfo().getPage() <= 1) {
                    bar = this.filterBar;
                    if (bar != null) {
                        bar.getFilterInfo().setPage(1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("filterBar");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterBar");
            throw null;
        }

        SmartRefreshLayout layout;
        // Finishes only the indicator that started this request; a null refreshLayout is skipped
        // here and does not throw.
        if (!loadMore) {
            layout = this.refreshLayout;
            if (layout != null) {
                layout.finishRefresh();
            }
        } else {
            layout = this.refreshLayout;
            if (layout != null) {
                layout.finishLoadMore();
            }
        }

        // Recommendations are shown even on a reverted load-more, so a failed further page hides
        // results already in the list.
        this.showRecView();
    }

    // Default-argument constructor: mask bit 2 selects a null set, bit 4 a zero defStyle.
    public SearchResultView(Context context, AttributeSet set, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SearchResultView(Context context) {
        // Mask 6 sets bits 2 and 4, so the set becomes null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public SearchResultView(Context context, AttributeSet set) {
        // Mask 4 keeps the given set and makes defStyle 0.
        this(context, set, 0, 4, null);
    }

    public SearchResultView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The layout is attached to this view, so findViewById below searches its children.
        LayoutInflater.from(context).inflate(R.layout.layout_search_result, this, true);
        View view = this.findViewById(R.id.llResultContainer);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.llResultContainer)");
        this.resultContainer = (LinearLayout) view;
        view = this.findViewById(R.id.filterBar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.filterBar)");
        this.filterBar = (FilterBarView) view;
        // Unlike the other children this lookup is not checked, so a missing refreshLayout only
        // fails later in the checks below.
        this.refreshLayout = this.findViewById(R.id.refreshLayout);
        view = this.findViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.recycleView)");
        this.recycleView = (RecyclerView) view;
        view = this.findViewById(R.id.recView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.recView)");
        this.recView = (SearchRecView) view;
        view = this.findViewById(R.id.tabLayout);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tabLayout)");
        this.tabLayout = (TabLayout) view;
        FilterBarView bar = this.filterBar;
        if (bar != null) {
            // The listeners get this view and the context so they can read the filter and load
            // again when the filter changes or the user pulls.
            bar.setFilterBarCallback(new FilterChangeListener(this, context));
            SmartRefreshLayout layout = this.refreshLayout;
            if (layout != null) {
                // Load-more plus auto load-more lets the footer request the next page when the
                // list is scrolled to its end.
                layout.setEnableLoadMore(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }

            layout = this.refreshLayout;
            if (layout != null) {
                layout.setEnableAutoLoadMore(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }

            layout = this.refreshLayout;
            if (layout != null) {
                layout.setFooterHeight(30.0F);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }

            layout = this.refreshLayout;
            if (layout != null) {
                layout.setOnLoadMoreListener(new LoadMoreListener(this, context));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }

            layout = this.refreshLayout;
            if (layout != null) {
                layout.setOnRefreshListener(new RefreshListener(this, context));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }

            RecyclerView list = this.recycleView;
            if (list != null) {
                // A vertical list, not reversed.
                list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                int index = 0;

                // One tab per title; each tab's tag holds its index, which matches the index
                // setPlatform selects.
                for (int count = this.tabTitles.length; index < count; ++index) {
                    TabLayout tabs = this.tabLayout;
                    if (tabs != null) {
                        TabLayout.Tab tab = tabs.newTab();
                        tab.setTag(index);
                        tab.setText(this.tabTitles[index]);
                        tabs.addTab(tab);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                }

                TabLayout tabs = this.tabLayout;
                if (tabs != null) {
                    // Registered after the tabs are added; TabLayout selects the first tab added
                    // to an empty row, so that first selection is not reported to this listener.
                    tabs.addOnTabSelectedListener(new TabSelectedListener(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recycleView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterBar");
            throw null;
        }
    }

    /**
     * 搜索结果列表适配器
     */
    public final class SearchResultAdapter extends DataAdapter {

        /**
         * Holds the given product list; createHolder and onBindViewHolder build and fill one
         * product row per entry.
         */
        public SearchResultAdapter(ArrayList<ProductDetail> datas) {
            super(datas);
            if (datas == null) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                throw null;
            }
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                throw null;
            }
            // Not attached to the parent because the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…ch_result, parent, false)");
            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                throw null;
            }
            // The cast holds because createHolder only ever creates ProductViewHolder.
            ProductViewHolder myViewHolder = (ProductViewHolder) holder;
            // Each bind reads the product at that list position from the adapter's data.
            ProductDetail data = (ProductDetail) this.getMDatas().get(position);
            ImageView ivLogo = myViewHolder.ivLogo;
            Intrinsics.checkExpressionValueIsNotNull(ivLogo, "myViewHolder.ivLogo");
            Context context = SearchResultView.this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // Loads the cover with 4-unit rounded corners, with a mipmap placeholder image.
            ImageLoaderKt.loadWithRoundedCorners(ivLogo, context, data.getCover(), 4.0F, R.mipmap.qxt_yjz_xiao2);
            TextView tvName = myViewHolder.tvName;
            Intrinsics.checkExpressionValueIsNotNull(tvName, "myViewHolder.tvName");
            tvName.setText(data.getShort_title());
            StringBuilder volumeBuilder = new StringBuilder();
            TextView tvVolume = myViewHolder.tvVolume;
            Intrinsics.checkExpressionValueIsNotNull(tvVolume, "myViewHolder.tvVolume");
            // The sold count is shown between a fixed prefix and suffix, whatever its value.
            tvVolume.setText(volumeBuilder.append("已售").append(data.getVolume()).append("件").toString());
            // The coupon label is shown unless the amount is null, empty or exactly "0"; a value
            // such as "0.00" still passes and is shown.
            if (!TextUtils.isEmpty(data.getCoupon_amount()) && !data.getCoupon_amount().equals("0") && !data.getCoupon_amount().equals("")) {
                StringBuilder couponBuilder = new StringBuilder();
                TextView tvCouponAmount = myViewHolder.tvCouponAmount;
                tvCouponAmount.setText(couponBuilder.append("¥").append(data.getCoupon_amount()).append("元").toString());
                Intrinsics.checkExpressionValueIsNotNull(tvCouponAmount, "myViewHolder.tvCouponAmount");
                tvCouponAmount.setVisibility(View.VISIBLE);
            } else {
                TextView tvCouponAmount = myViewHolder.tvCouponAmount;
                Intrinsics.checkExpressionValueIsNotNull(tvCouponAmount, "myViewHolder.tvCouponAmount");
                tvCouponAmount.setVisibility(View.GONE);
            }

            String formatted;
            // The same rule as the coupon: hidden for null, empty or exactly "0".
            if (!TextUtils.isEmpty(data.getCommission()) && !data.getCommission().equals("0") && !data.getCommission().equals("")) {
                StringBuilder commissionBuilder = new StringBuilder();
                TextView tvCommission = myViewHolder.tvCommission;
                commissionBuilder.append("返");
                String price = data.getCommission();
                if (price == null) {
                    Intrinsics.checkNotNullParameter(price, "price");
                    throw null;
                }
                if (TextUtils.isEmpty(price)) {
                    formatted = price;
                } else {
                    // Truncates to two decimals rather than rounding: "12.349" gives "12.34" and
                    // "5" gives "5.00"; text that is not a number makes BigDecimal throw
                    // NumberFormatException.
                    formatted = new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString();
                }
                tvCommission.setText(commissionBuilder.append(formatted).append("元").toString());
                Intrinsics.checkExpressionValueIsNotNull(tvCommission, "myViewHolder.tvCommission");
                tvCommission.setVisibility(View.VISIBLE);
            } else {
                TextView tvCommission = myViewHolder.tvCommission;
                Intrinsics.checkExpressionValueIsNotNull(tvCommission, "myViewHolder.tvCommission");
                tvCommission.setVisibility(View.GONE);
            }

            TextView tvPriceHint = myViewHolder.tvPriceHint;
            Intrinsics.checkExpressionValueIsNotNull(tvPriceHint, "myViewHolder.tvPriceHint");
            // The hint is HTML so the currency sign can take its own color.
            tvPriceHint.setText(Html.fromHtml("到手约 <font color=#FF3609>¥</font>"));
            TextView tvPrice = myViewHolder.tvPrice;
            Intrinsics.checkExpressionValueIsNotNull(tvPrice, "myViewHolder.tvPrice");
            String price = data.getZk_final_price();
            if (price == null) {
                Intrinsics.checkNotNullParameter(price, "price");
                throw null;
            }
            if (TextUtils.isEmpty(price)) {
                formatted = price;
            } else {
                // The final price uses the same two-decimal truncation, so "99.999" shows as
                // "99.99".
                formatted = new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString();
            }
            tvPrice.setText(formatted);
            TextView tvPrice1 = myViewHolder.getTvPrice1();
            Intrinsics.checkExpressionValueIsNotNull(tvPrice1, "myViewHolder.tvPrice1");
            price = data.getReserve_price();
            String reservePrice;
            if (price == null) {
                Intrinsics.checkNotNullParameter(price, "price");
                throw null;
            }
            if (TextUtils.isEmpty(price)) {
                reservePrice = price;
            } else {
                // The reserve price is truncated the same way and shown struck through below.
                reservePrice = new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString();
            }
            tvPrice1.setText(reservePrice);
            // 中划线
            TextView tvPrice1Strike = myViewHolder.getTvPrice1();
            Intrinsics.checkExpressionValueIsNotNull(tvPrice1Strike, "myViewHolder.tvPrice1");
            // The flag is ORed in on every bind, so recycled rows keep the strike-through and
            // other paint flags remain.
            TextPaint paint = tvPrice1Strike.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "myViewHolder.tvPrice1.paint");
            // Added to the paint's other flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The two platform checks come first; only products from neither platform pick between
            // two icons by user type, "0" giving one and any other value the other.
            if (data.isFromPDD()) {
                myViewHolder.ivUserType.setImageResource(R.mipmap.from_pdd);
            } else if (data.isFromWPH()) {
                myViewHolder.ivUserType.setImageResource(R.mipmap.from_wph);
            } else {
                if (data.getUser_type().equals("0")) {
                    myViewHolder.ivUserType.setImageResource(R.mipmap.taobao);
                } else {
                    myViewHolder.ivUserType.setImageResource(R.mipmap.tianmao);
                }
            }
        }

        /**
         * Keeps the row's child views so each bind does not look them up again.
         */
        public final class ProductViewHolder extends ItemViewHolder {

            public final ImageView ivLogo;
            public final TextView tvName;
            public final TextView tvVolume;
            public final TextView tvCouponAmount;
            public final TextView tvCommission;
            public final TextView tvPriceHint;
            public final TextView tvPrice;
            public final ImageView ivUserType;
            public final TextView tvPrice1;

            public ProductViewHolder(View itemView) {
                super(itemView);
                if (itemView == null) {
                    Intrinsics.checkNotNullParameter(itemView, "itemView");
                    throw null;
                }
                this.ivLogo = itemView.findViewById(R.id.ivLogo);
                this.tvName = itemView.findViewById(R.id.tvName);
                this.tvCommission = itemView.findViewById(R.id.tvCommission);
                this.tvVolume = itemView.findViewById(R.id.tvVolume);
                this.tvPrice = itemView.findViewById(R.id.tvPrice);
                this.tvPrice1 = itemView.findViewById(R.id.tvPrice1);
                this.tvCouponAmount = itemView.findViewById(R.id.tvCouponAmount);
                this.tvPriceHint = itemView.findViewById(R.id.tvPriceHint);
                this.ivUserType = itemView.findViewById(R.id.ivUserType);
                // Every row gets a click listener holding this holder and its view.
                itemView.setOnClickListener(new SearchResultItemClickListener(this, itemView));
            }

            public final TextView getTvPrice1() {
                return this.tvPrice1;
            }
        }
    }
}
