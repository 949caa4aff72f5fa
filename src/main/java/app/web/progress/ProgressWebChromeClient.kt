/*
 * Shows a thin horizontal progress bar across the top of a WebView while a page loads. The first
 * progress value below 100 inflates the bar, adds it to the delegate's WebView at full width and 4
 * pixels high, and marks it added. Later values below 100 show it with the new progress, and 100
 * hides it.
 */
package app.web.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.syrator.R

class ProgressWebChromeClient(val cxt: Context, delegate: WebViewDelegate) : BaseWebChromeClient(
    cxt, delegate
) {
    /**进度条*/
    private var progressBar: ProgressBar? = null

    private var progressAdded: Boolean = false  //是否已添加
    /**
     * Passed to addView as the layout height, which is in pixels, not dp.
     */
    private val progressHeight: Int = 4  //进度条高度

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // For 81 to 99 the bar is hidden here and then shown again by the else branch below, so
        // only 100 leaves it hidden.
        if (newProgress > 80) {
            progressBar?.visibility = View.GONE
        }
        if (newProgress == 100) {
            progressBar?.visibility = View.GONE
        } else {
            //add
            if (!progressAdded) {
                progressBar = LayoutInflater.from(mWebViewDelegate.getContext())
                    .inflate(R.layout.progress_horizontal, null) as ProgressBar
                progressBar?.let {
                    it.max = 100
                    it.progress = 0
                    mWebViewDelegate.getWebView()!!.addView(
                        progressBar, FrameLayout.LayoutParams.MATCH_PARENT, progressHeight
                    )
                    progressAdded = true
                }
            }
            //fresh
            progressBar?.let {
                it.visibility = View.VISIBLE
                it.progress = newProgress
            }
        }
    }
}
