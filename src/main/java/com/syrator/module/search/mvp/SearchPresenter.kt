/*
 * Drives the search screen's requests and hands each response to its own observer. The initial
 * load chains two mapper stages, HotSearchMapper then RecommendSearchMapper, in one Flowable,
 * while keyword suggestions and product searches each subscribe to a single model call. Every
 * stream is bound to the presenter's lifecycle and gives its observer the view cast to Activity,
 * so the view must be an Activity or these calls throw ClassCastException.
 */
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

    @JvmField
    var productList: ArrayList<ProductDetail> = ArrayList()

    override fun getSearchBaseInfo() {
        // A single item starts the chain, and the second flatMap runs on what the first emits, so
        // the recommend stage waits for the hot stage; the scheduler and response transformers
        // then apply to the combined result.
        Flowable.just("")
            .flatMap(HotSearchMapper<Any, Any>(this))
            .flatMap(RecommendSearchMapper<Any, Any>(this))
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`(bindLifecycle())
            .subscribe(LoadMoreSearchObserver(this, mView as Activity, true, true))
    }

    override fun search(keyword: String) {
        // If no model is set, the safe calls skip the request and no callback is created.
        mModel?.fetchSuggestions(keyword)
            ?.`as`(bindLifecycle())
            ?.subscribe(SuggestCallback(this, keyword, mView as Activity, false, false))
    }

    override fun searchProducts(keyword: String, filterInfo: OrderParams, loadMore: Boolean) {
        // Only order, coupon, page and platform are sent from filterInfo. The loadMore flag
        // reaches the observer only, not the request.
        mModel?.searchProducts(keyword, filterInfo.order, filterInfo.coupon, filterInfo.page, filterInfo.platform)
            ?.`as`(bindLifecycle())
            ?.subscribe(SearchResultObserver(this, loadMore, mView as Activity, true, true))
    }

    companion object {
        @JvmStatic
        fun viewOf(presenter: SearchPresenter): SearchView? = presenter.mView

        @JvmStatic
        fun modelOf(presenter: SearchPresenter): SearchModel? = presenter.mModel
    }
}
