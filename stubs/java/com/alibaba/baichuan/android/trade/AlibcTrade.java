// Stand-in for the Alibaba trade SDK (a vendor sign-in and trade service that can't be had):
// only the members this app calls. A page open is recorded in openedPages and answered on the
// main thread; before AlibcTradeSDK.asyncInit has finished it is refused. Not the vendor's code.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AlibcTrade {
    /** What was opened, in order: the URL, or "bizCode:itemId" for a page. */
    public static final List<String> openedPages = new ArrayList<>();

    private AlibcTrade() {
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        return open(url, url == null || url.isEmpty(), callback);
    }

    public static int openByBizCode(Activity activity, AlibcDetailPage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                    AlibcTradeCallback callback) {
        String itemId = page == null ? null : page.getItemId();
        return open(bizCode + ":" + itemId, itemId == null || itemId.isEmpty(), callback);
    }

    private static int open(final String what, final boolean empty, final AlibcTradeCallback callback) {
        final boolean ready = AlibcTradeSDK.isInitialized();
        if (ready && !empty) {
            openedPages.add(what);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!ready) {
                    callback.onFailure(-2, "SDK not initialized");
                } else if (empty) {
                    callback.onFailure(-3, null);
                } else {
                    callback.onTradeSuccess(new AlibcTradeResult());
                }
            }
        });
        return ready && !empty ? 0 : -1;
    }
}
