package app;

import android.app.Application;
import android.content.Context;

import app.clipboard.ClipboardManager2;

import com.tencent.mmkv.MMKV;

/**
 * The Application: keeps the app context for code that has none at hand, starts MMKV (read by
 * SharePrefs) and the clipboard watcher.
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
        ClipboardManager2.instance.registerLifecycle(this);
    }
}
