/*
 * Fetches Douyin products from the repository and passes them to DouyinProductSubscriber with the
 * refresh flag.
 */
package com.syrator.module.douyin.mvp

import android.app.Activity
import app.navigation.douyin.mvp.DouyinProductSubscriber
import app.navigation.douyin.mvp.DouyinRepository
import app.navigation.douyin.mvp.DouyinView

class DouyinPresenter(view: DouyinView, model: DouyinRepository) : DouyinContract.Presenter(view, model) {

    override fun setLoading(refresh: Boolean) {

        // mView must be an Activity, or this cast throws.
        mModel?.getProducts()?.`as`(bindLifecycle())
                ?.subscribe(DouyinProductSubscriber(this, refresh, mView as Activity, true, true))

    }

}
