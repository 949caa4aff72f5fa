package app.web.progress;

import android.content.Context;
import android.webkit.WebView;

/**
 * The screen that hosts a web view, as the chrome clients see it.
 */
public interface WebViewDelegate {
    Context getContext();

    WebView getWebView();
}
