package com.syrator.module.redpacket.mvp

import android.app.Activity
import app.redpacket.mvp.DrawRedObserver
import app.redpacket.mvp.RedDetailObserver
import app.redpacket.mvp.RedPacketModel
import app.redpacket.mvp.RedPacketView

class RedPacketPresenter(view: RedPacketView, model: RedPacketModel) : RedPacketContract.Presenter(view, model) {

    /**
     * Applies only to requestRedPacket; requestRedPacketRules always passes false for this flag.
     */
    @JvmField
    var showLoading: Boolean = true

    override fun requestRedPacketRules() {
        mModel?.drawRedPacket()
            ?.`as`(bindLifecycle())
            ?.subscribe(DrawRedObserver(this, mView as Activity, false, false))
    }

    override fun requestRedPacket(refresh: Boolean) {
        // mView must be an Activity or the cast throws.
        mModel?.getRedPacketInfo()
            ?.`as`(bindLifecycle())
            ?.subscribe(RedDetailObserver(this, refresh, mView as Activity, false, showLoading))
    }

    /**
     * Polls the detail again without the refresh branch, so only the view state is redrawn.
     */
    fun update(refresh: Boolean) = requestRedPacket(refresh)

    /**
     * Sends the draw once the loading dialog shows or the Taobao login has come back.
     */
    fun refresh() = requestRedPacketRules()

    companion object {
        @JvmStatic
        fun viewOf(presenter: RedPacketPresenter): RedPacketView? = presenter.mView
    }
}
