package app.core;

import android.app.Activity;
import android.view.View;

import app.bridge.AlibcTradeBridge;
import app.callback.ResultListener;

/**
 * The debug menu's Taobao login button: starts the trade bridge's login (initialising the SDK
 * first when needed), which binds the Taobao account to the user.
 */
public final class TaobaoLoginClickListener implements View.OnClickListener {
    public static final TaobaoLoginClickListener listener = new TaobaoLoginClickListener();

    @Override
    public void onClick(View view) {
        AlibcTradeBridge.Companion.getGetInstance().initAndJump((Activity) view.getContext(),
                new ResultListener.ResultListenerAdapter(), null, AlibcTradeBridge.Companion.getJUMP_NEXT_STEP_LOGIN());
    }
}
