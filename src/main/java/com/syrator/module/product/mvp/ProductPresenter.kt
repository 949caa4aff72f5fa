/*
 * Sends product-screen requests: each load method gets ApiService from ApiClient, builds a request
 * stream, binds it to the presenter lifecycle with bindLifecycle, and subscribes an observer that
 * receives this presenter and the view cast to Activity. Three methods go through
 * mModel.transform, so when mModel is null the safe-call chain stops and nothing is requested or
 * subscribed. loadCoupon composes its scheduler and response transformers directly and does not
 * use mModel. Every method needs mView to be an Activity when called, or the cast throws
 * ClassCastException.
 */
package com.syrator.module.product.mvp

import android.app.Activity
import app.playcenter.network.ApiService
import app.product.mvp.ProductApiMapper
import app.product.mvp.ProductDetailObserver
import app.product.mvp.ProductListObserver
import app.product.mvp.ProductViewImpl
import app.product.mvp.ProductView
import app.product.mvp.ShareCodeObserver
import app.product.mvp.UserTljObserver
import app.data.ApiClient
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.RequestBody

class ProductPresenter(view: ProductView, model: ProductViewImpl) : ProductContract.Presenter(view, model) {

    companion object {
        /**
         * JvmStatic lets Java code read mView as a static call that takes the presenter
         * explicitly; the result is whatever mView holds, which may be null.
         */
        @JvmStatic
        fun getPresenterView(presenter: ProductPresenter): ProductView? = presenter.mView
    }

    override fun loadItemDetail(itemId: String, platform: Int) {
        mModel?.transform(ApiClient.INSTANCE.getService(ApiService::class.java).getProductInfo(itemId, platform))
        ?.`as`(bindLifecycle())
        ?.subscribe(
            ProductDetailObserver(
                this,
                mView as Activity,
                false,
                false
                                                                                            )
                   )
    }

    override fun loadRedpacket(itemId: String, tljId: String, platform: Int) {
        // The two ids go into a JSONObject that Gson serializes into a body sent with a UTF-8 JSON
        // media type.
        val params = JSONObject()
        params["item_id"] = itemId
        params["tlj_id"] = tljId
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            Gson().toJson(params)
                                     )

        mModel?.transform(ApiClient.INSTANCE.getService(ApiService::class.java).useTaoLiJin(body))
        ?.`as`(bindLifecycle())
        ?.subscribe(
            UserTljObserver(
                this,
                itemId,
                platform,
                mView as Activity,
                true,
                true
                           )
                   )

    }

    override fun loadProductDetail(itemId: String) {
        mModel?.transform(ApiClient.INSTANCE.getService(ApiService::class.java).getProductShare(itemId))
        ?.`as`(bindLifecycle())
        ?.subscribe(
            ShareCodeObserver(
                this,
                mView as Activity,
                false,
                true
                             )
                   )

    }

    override fun loadCoupon(itemId: String, platform: Int, title: String) {
        // A one-item Flowable starts the chain, and flatMap hands that item to ProductApiMapper,
        // which carries itemId, platform and title.
        Flowable.just("123")
            .flatMap(ProductApiMapper(itemId, platform, title))
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`(bindLifecycle())
            .subscribe(
                ProductListObserver(
                    this,
                    mView as Activity,
                    false,
                    false
                                   )
                      )
    }
}
