/*
 * Requests one page of pull-view products for the given type, order, coupon and page. The request
 * goes through the model's transform and is tied to the lifecycle, and the results are handed to
 * SolleNiaSubscriber.
 */
package com.syrator.module.jiu.mvp

import app.playcenter.network.ApiService
import app.data.ApiClient
import com.syrator.base.BaseResponse
import com.syrator.model.DataObject
import com.syrator.model.ProductDetail
import sollenia.ui.presenter.SolleNiaModel
import sollenia.ui.presenter.SolleNiaSubscriber
import sollenia.ui.presenter.SolleNiaView
import com.syrator.module.jiu.SolleNiaActivity

class SolleNiaPresenter(view: SolleNiaView, model: SolleNiaModel) :
    SolleNiaContract.Presenter(view, model) {

    override fun loadProducts(type: Int, order: String, coupon: Int, page: Int, isLoadMore: Boolean) {
        // With no model, observable stays null and nothing is subscribed, so the call silently
        // does nothing.
        val observable = getMModel()?.transform(
            ApiClient.INSTANCE.getService(ApiService::class.java)
                .getPullViewProduct(type, order, coupon, page))
        if (observable != null) {
            // bindLifecycle gets the response type spelled out. The cast on the view below
            // requires the view to be a SolleNiaActivity.
            val request = observable.`as`(bindLifecycle<BaseResponse<DataObject<ArrayList<ProductDetail>>>>())
            // The last flag is !isLoadMore, so the loading dialog shows on a first load and not
            // when paging.
            request?.subscribe(
                SolleNiaSubscriber(
                    this,
                    type,
                    page,
                    isLoadMore,
                    getMView() as SolleNiaActivity,
                    false,
                    !isLoadMore
                )
            )
        }
    }
}
