/*
 * Runs the product search screen as the view side of an MVP pair built from SearchPresenter and
 * SearchModel. onCreate wires the search bar listener and asks the presenter for base info. The
 * presenter then calls the SearchView methods, which toggle three overlapping panels (suggestions,
 * hot results, search results) so one is visible, and feed them data. A query goes through
 * applyQuery, which updates the history, the search bar and the result view, and then
 * performSearch passes the query and the current filter to the presenter. When the intent carries
 * a "searchInfo" string, a delayed ApplySearchRunnable is posted with it after loaded data
 * arrives.
 */
package com.syrator.module.search;

import app.util.ToastUtil;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.clipboard.PushConfig;
import app.navigation.search.ApplySearchRunnable;
import app.navigation.search.ShowHotResultsListener;
import app.search.suggest.SearchModel;
import app.search.suggest.SearchView;

import com.syrator.R;
import com.syrator.base.BaseMVPActivity;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.model.SuggestInfo;
import com.syrator.module.search.mvp.SearchContract;
import com.syrator.module.search.mvp.SearchPresenter;
import com.syrator.module.search.view.HotResultView;
import com.syrator.module.search.view.SearchResultView;
import com.syrator.module.search.view.SuggestView;
import com.syrator.widget.SearchBarView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchActivity extends BaseMVPActivity<SearchContract.Presenter> implements SearchView {
    public HashMap viewCache;

    /**
     * Static accessor to the presenter for code outside the class that holds this activity.
     */
    public static final SearchContract.Presenter getPresenter(SearchActivity activity) {
        return activity.getMPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        ((SearchBarView)this.findCachedViewById(R.id.searchBar)).setSearchListener(new ShowHotResultsListener(this));
        // This call must come after setContentView, because the presenter's callbacks look up
        // views by id.
        this.getMPresenter().getSearchBaseInfo();
    }

    @Override
    public SearchContract.Presenter createPresenter() {
        return new SearchPresenter(this, new SearchModel());
    }

    @Override
    public void showLoading() {
        // While loading, only the hot results panel is visible.
        RelativeLayout layout = (RelativeLayout)this.findCachedViewById(R.id.suggestView);
        layout.setVisibility(View.GONE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.hotResultView);
        layout.setVisibility(View.VISIBLE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.searchResultView);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFinished(boolean loadMore) {
        // Switches to the results panel with no product data: the first argument is true here,
        // while showSearchResults passes false with its new data.
        RelativeLayout layout = (RelativeLayout)this.findCachedViewById(R.id.hotResultView);
        layout.setVisibility(View.GONE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.suggestView);
        layout.setVisibility(View.GONE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.searchResultView);
        layout.setVisibility(View.VISIBLE);
        ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).setResultData(true, null, false);
    }

    @Override
    public void showError(ApiException apiException) {
        String message = apiException.getMessage();
        if(message != null) {
            ToastUtil.show(this, message);
        } else {
            ToastUtil.show(this, "异常！");
        }

        // Every error closes the screen after the toast. The fixed text is used when the exception
        // has no message.
        this.finish();
    }

    @Override
    public void showSuggestions(String q, ArrayList<SuggestInfo> suggestions) {
        // suggestions must be non-null. An empty list shows the hot results panel instead of the
        // suggestions.
        if(suggestions.size() > 0) {
            // Only the suggestions panel stays visible, and it gets the query together with its
            // list.
            RelativeLayout layout = (RelativeLayout)this.findCachedViewById(R.id.suggestView);
            layout.setVisibility(View.VISIBLE);
            layout = (RelativeLayout)this.findCachedViewById(R.id.hotResultView);
            layout.setVisibility(View.GONE);
            layout = (RelativeLayout)this.findCachedViewById(R.id.searchResultView);
            layout.setVisibility(View.GONE);
            ((SuggestView)this.findCachedViewById(R.id.suggestView)).updateSuggestions(q, suggestions);
        } else {
            RelativeLayout layout = (RelativeLayout)this.findCachedViewById(R.id.hotResultView);
            layout.setVisibility(View.VISIBLE);
            layout = (RelativeLayout)this.findCachedViewById(R.id.suggestView);
            layout.setVisibility(View.GONE);
            layout = (RelativeLayout)this.findCachedViewById(R.id.searchResultView);
            layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadMoreResults(ArrayList<ProductDetail> hotDatas, ArrayList<ProductDetail> recDatas) {
        ((HotResultView)this.findCachedViewById(R.id.hotResultView)).setHotViewData(hotDatas);
        ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).setRecViewData(recDatas);
        String searchInfo = this.getIntent().getStringExtra("searchInfo");
        // The platform falls back to the push-config search platform when the intent has no
        // "platform" extra.
        final int platform = this.getIntent().getIntExtra("platform", PushConfig.Companion.getSEARCH_PLATFORM_TB());
        // Run the search passed in with the intent after a short delay
        if(!TextUtils.isEmpty(searchInfo)) {
            // Each call to this method posts another delayed run while the intent still holds
            // searchInfo, so it can be applied more than once.
            new Handler().postDelayed(new ApplySearchRunnable(this, searchInfo, platform), 1000L);
        }

    }

    @Override
    public void showSearchResults(ArrayList<ProductDetail> newDatas, boolean loadMore) {
        // loadMore is passed to the result view unchanged, together with the new products.
        RelativeLayout layout = (RelativeLayout)this.findCachedViewById(R.id.hotResultView);
        layout.setVisibility(View.GONE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.suggestView);
        layout.setVisibility(View.GONE);
        layout = (RelativeLayout)this.findCachedViewById(R.id.searchResultView);
        layout.setVisibility(View.VISIBLE);
        ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).setResultData(false, newDatas, loadMore);
    }

    /**
     * Order: optionally record history, fill the search bar, reset the result view, set its query,
     * then search for a first page.
     */
    public final void applyQuery(String q, boolean addHistory) {
        // searchKeyword always passes true here; other callers can skip recording history.
        if(addHistory) {
            ((HotResultView)this.findCachedViewById(R.id.hotResultView)).addSearchHistory(q);
        }

        ((SearchBarView)this.findCachedViewById(R.id.searchBar)).setEditInfo(q);
        ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).reset();
        ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).setSearchInfo(q);
        this.performSearch(q, false);
    }

    /**
     * Entry point for a typed or chosen keyword; the keyword is always added to the search
     * history.
     */
    public final void searchKeyword(String q) {
        this.applyQuery(q, true);
    }

    public final void performSearch(String q, boolean loadMore) {
        // The filter is read from the result view at the moment of each call, so a load-more
        // request uses whatever filter is set at that time.
        this.getMPresenter().searchProducts(q, ((SearchResultView)this.findCachedViewById(R.id.searchResultView)).getFilterInfo(), loadMore);
    }

    // Caches findViewById results by view id
    public View findCachedViewById(int id) {
        // Same lazy id-to-View cache as the other activities; a null lookup result is stored and
        // looked up again on the next call.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
