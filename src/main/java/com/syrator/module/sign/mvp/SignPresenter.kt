/*
 * Starts the sign-in request and the sign-info request from the model. Each stream is bound to the
 * presenter's lifecycle, and its result goes to a callback that gets this presenter and the view
 * cast to an Activity.
 */
package com.syrator.module.sign.mvp

import android.app.Activity
import app.sign.mvp.SignInfoCallback
import app.sign.mvp.SignInCallback
import app.sign.mvp.SignModel
import app.sign.mvp.SignView

class SignPresenter(view: SignView, model: SignModel)
    : SignContract.Presenter(view, model) {


    override fun start() {
        // The view must be an Activity, or the cast throws ClassCastException.
        mModel?.sign()?.`as`(bindLifecycle())?.subscribe(SignInCallback(this, mView as Activity, true, true))
    }

    /**
     * 获取签到信息
     */
    override fun getSignInfo(){
        mModel?.signInfo?.`as`(bindLifecycle())?.subscribe(SignInfoCallback(this, mView as Activity, true, true))
    }

    companion object {
        @JvmStatic
        fun getView(presenter: SignPresenter): SignView? = presenter.mView
    }
}
