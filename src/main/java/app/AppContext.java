package app;

import android.app.Application;
import android.content.Context;

import app.bridge.AlibcTradeBridge;
import app.clipboard.ClipboardMonitor;

import com.tencent.mmkv.MMKV;

/**
 * The Application: keeps the app context for code that has none at hand, starts MMKV (read by
 * SharePrefs), the clipboard watcher and the trade SDK.
 */
public class AppContext extends Application {
    public static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        MMKV.initialize(this);
        ClipboardMonitor.instance.registerLifecycle(this);
        // The trade SDK is ready before any page opens, also for users bound earlier.
        AlibcTradeBridge.Companion.getGetInstance().initSdk();
    }
}
