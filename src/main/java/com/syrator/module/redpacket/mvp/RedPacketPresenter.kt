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
    var showLoading: Boolean = true

    override fun requestRedPacketRules() {
        mModel?.drawRedPacket()
            ?.a(bindLifecycle())
            ?.a(DrawRedObserver(this, mView as Activity, false, false))
    }

    override fun requestRedPacket(hasUid: Boolean) {
        // mView must be an Activity or the cast throws.
        mModel?.getRedPacketInfo()
            ?.a(bindLifecycle())
            ?.a(RedDetailObserver(this, hasUid, mView as Activity, false, showLoading))
    }
}
