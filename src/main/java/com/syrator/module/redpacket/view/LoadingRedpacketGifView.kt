/*
 * Hosts an ImageView whose background is a frame animation and ties its playback to the window:
 * the drawable is loaded after inflation, started when the view is attached and stopped when it is
 * detached, so it only runs while attached.
 */
package com.syrator.module.redpacket.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.syrator.R

class LoadingRedpacketGifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var ivLoadingView: ImageView
    var animationDrawable: AnimationDrawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animationDrawable?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDrawable?.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivLoadingView = findViewById(R.id.ivLoadingView)
        ivLoadingView.setBackgroundResource(R.drawable.anim_grab_redpacket)
        // The cast requires anim_grab_redpacket to be an animation drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = ivLoadingView.background as AnimationDrawable
    }
}
