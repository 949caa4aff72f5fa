/*
 * Layout that plays a frame animation in its child image only while the view is attached to a
 * window. onFinishInflate sets the animation drawable as the background of the child ivLoadingView
 * and keeps it. Attaching then starts it and detaching stops it.
 */
package com.syrator.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.syrator.R

class LoadingView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    lateinit var loadingImage: ImageView
    /**
     * Stays null unless the view is inflated from XML, so a view built in code never animates.
     */
    private var animation: AnimationDrawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animation?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation?.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingImage = findViewById(R.id.ivLoadingView)
        loadingImage.setBackgroundResource(R.drawable.anim_loading)
        animation = loadingImage.background as AnimationDrawable
    }
}
