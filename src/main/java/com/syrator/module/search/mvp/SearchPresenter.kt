package com.syrator.module.search.mvp

import android.app.Activity
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.model.OrderParams
import app.search.suggest.HotSearchMapper
import app.search.suggest.LoadMoreSearchObserver
import app.search.suggest.RecommendSearchMapper
import app.search.suggest.SearchModel
import app.search.suggest.SearchResultObserver
import app.search.suggest.SearchView
import app.search.suggest.SuggestCallback
import com.syrator.model.ProductDetail
import io.reactivex.Flowable

class SearchPresenter(view: SearchView, model: SearchModel) : SearchContract.Presenter(view, model) {

    var productList: ArrayList<ProductDetail> = ArrayList()

    override fun getSearchBaseInfo() {
        // The chain starts from an empty string with no query. The hot mapper runs before the
        // recommend mapper, and both run before the scheduler and response transformers.
        Flowable.a("")
            .a(HotSearchMapper(this))
            .a(RecommendSearchMapper(this))
            .a(SchedulerTransformer.getInstance())
            .a(ResponseTransformer.getInstance())
            .a(bindLifecycle())
            .a(LoadMoreSearchObserver(this, mView as Activity, true, true))
    }

    override fun search(q: String) {
        // mView must be an Activity or the cast throws.
        mModel?.fetchSuggestions(q)
            ?.a(bindLifecycle())
            ?.a(SuggestCallback(this, q, mView as Activity, false, false))
    }

    override fun searchProducts(q: String, filterInfo: OrderParams, more: Boolean) {
        // Only order, coupon, page and platform are sent from filterInfo. The more flag reaches
        // the observer only, not the request.
        mModel?.searchProducts(q, filterInfo.order, filterInfo.coupon, filterInfo.page, filterInfo.platform)
            ?.a(bindLifecycle())
            ?.a(SearchResultObserver(this, more, mView as Activity, true, true))
    }
}
