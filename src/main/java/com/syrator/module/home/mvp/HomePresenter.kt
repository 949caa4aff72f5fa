/*
 * Drives the home screen's product loading by building RxJava Flowable chains and handing each one
 * to a subscriber that updates the view. A full refresh chains a recommendation step, a per-tab
 * product step and a home-info step. Paging and tab switches go through createRequest, which maps
 * a tab to one recommendation endpoint. Every chain applies SchedulerTransformer, then
 * ResponseTransformer, then bindLifecycle before subscribing. Every subscriber also receives the
 * view cast to Activity, so the view must be an Activity.
 */
package com.syrator.module.home.mvp

import android.app.Activity
import app.AppContext
import app.playcenter.network.ApiService
import app.data.ApiClient
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.home.data.AppendProductsMapper
import app.home.data.HomeApi
import app.home.data.HomeInfoMapper
import app.home.data.HomeInfoSubscriber
import app.home.data.HomeView
import app.home.data.ProductPageSubscriber
import app.home.data.ProductsSubscriber
import app.home.data.RecMapper
import com.ta.utdid2.device.UTDevice
import com.syrator.base.BaseResponse
import com.syrator.model.ProductDetail
import io.reactivex.Flowable

class HomePresenter(view: HomeView, model: HomeApi) :
    HomeContract.Presenter(view, model) {

    override fun onRefresh(isRefresh: Boolean, tab: Int) {
        // Each refresh gets fresh lists. The same instances go to the mappers and to
        // HomeInfoSubscriber, so whatever the mappers add is exactly what the subscriber sees.
        val allProducts = ArrayList<ProductDetail>()
        val recProducts = ArrayList<ProductDetail>()
        // The single emitted item only triggers the chain, and the flatMap steps then run in the
        // order written.
        Flowable.just("")
            .flatMap(RecMapper.INSTANCE)
            .flatMap(AppendProductsMapper(this, allProducts, tab))
            .flatMap(HomeInfoMapper(recProducts))
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`(bindLifecycle())
            .subscribe(HomeInfoSubscriber(
                this,
                allProducts,
                recProducts,
                isRefresh,
                tab,
                getMView() as Activity,
                false,
                !isRefresh
            ))
    }

    /**
     * Picks the recommendation endpoint by tab. Only the Taobao request also sends
     * UTDevice.getUtdid(AppContext.mContext).
     */
    fun createRequest(tab: Int, page: Int): Flowable<BaseResponse<ArrayList<ProductDetail>>> {
        if (tab == HomeApi.TAB_TB) {
            return ApiClient.INSTANCE.getService(ApiService::class.java)
                .getIndexGuessTaobao(page, UTDevice.getUtdid(AppContext.mContext))
        } else if (tab == HomeApi.TAB_PDD) {
            return ApiClient.INSTANCE.getService(ApiService::class.java)
                .getIndexGuessPdd(page)
        } else if (tab == HomeApi.TAB_VIP) {
            return ApiClient.INSTANCE.getService(ApiService::class.java)
                .getIndexGuessVip(page)
        }
        // Any tab other than the three constants falls back to the Taobao request, so an unknown
        // tab value of 7 still fetches Taobao guesses.
        return ApiClient.INSTANCE.getService(ApiService::class.java)
            .getIndexGuessTaobao(page, UTDevice.getUtdid(AppContext.mContext))
    }

    override fun loadProducts(page: Int, isRefresh: Boolean, tab: Int) {
        val call = createRequest(tab, page)
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`(bindLifecycle())
        call?.subscribe(ProductsSubscriber(
            this,
            page,
            isRefresh,
            tab,
            getMView() as Activity,
            false,
            !isRefresh
        ))
    }

    override fun onTabSelected(tabPosition: Int) {
        // A tab switch always fetches page 1, and ProductPageSubscriber gets true as its last flag
        // whatever the refresh state is.
        val call = createRequest(tabPosition, 1)
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`(bindLifecycle())
        call?.subscribe(
            ProductPageSubscriber(this,
                tabPosition,
                getMView() as Activity,
                false, true)
        )
    }
}
