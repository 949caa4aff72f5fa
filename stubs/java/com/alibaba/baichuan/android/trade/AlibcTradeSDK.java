// Stand-in for the Alibaba trade SDK (a vendor sign-in and trade service that can't be had):
// only the members this app calls, so AlibcTradeBridge runs. Not the vendor's code.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public final class AlibcTradeSDK {
    private static volatile boolean initialized;

    private AlibcTradeSDK() {
    }

    /** Initialises asynchronously: the callback comes on the main thread. */
    public static void asyncInit(final Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (application == null) {
                    callback.onFailure(-1, "application is null");
                    return;
                }
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
