/*
 * Shows one web page under a title bar. start passes the title and address as intent extras. The
 * back arrow and the system back key step back through the page history before they close the
 * screen. The chrome client reports progress, and ShareJsBridge takes the page's share calls. The
 * activity itself is the WebViewDelegate given to ProgressWebChromeClient, and it hands out itself
 * as the context and its web view. onCreate must have run before reloadUrl, getWebView or back
 * handling can find a web view.
 */
package com.syrator.module.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.share.ShareJsBridge;
import app.web.progress.ProgressWebChromeClient;
import app.web.progress.WebViewDelegate;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.hybrid.widget.FixedWebView;

/**
 * Web page screen: a title bar over a web view with a progress bar and the page share bridge.
 */
public final class WebViewActivity extends BaseActivity implements WebViewDelegate {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private FixedWebView webView;
    private String url;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Loads the address that onCreate read from the intent again, through the same web view.
     */
    public static void reloadUrl(WebViewActivity activity) {
        activity.webView.loadUrl(activity.url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        this.url = getIntent().getStringExtra(EXTRA_URL);
        ((TextView) findViewById(R.id.tvTitle)).setText(title == null ? "" : title);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.webView = findViewById(R.id.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this, this));
        // The bridge is registered before the first loadUrl, so the page's scripts find it under
        // its name from the start.
        this.webView.addJavascriptInterface(new ShareJsBridge(this), ShareJsBridge.Companion.getBRIDGE_NAME());
        // Without an address the page stays blank, but the title bar and back arrow still work.
        if (!TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }

    @Override
    public void onBackPressed() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // Releases the web view's resources before the activity itself is torn down.
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
