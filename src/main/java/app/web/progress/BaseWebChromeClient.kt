package app.web.progress

import android.content.Context
import android.webkit.WebChromeClient

/**
 * Chrome client bound to the screen hosting the web view; subclasses draw on that view.
 */
open class BaseWebChromeClient(val context: Context, protected val mWebViewDelegate: WebViewDelegate) :
    WebChromeClient()
