package app.view.listener;

import android.content.Context;
import android.view.View;

import app.navigation.douyin.mvp.DouyinView;

/**
 * Retry button of the network error view: the screen hosting it loads its data again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Context context;

    public RetryClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((DouyinView) context).loadData();
    }
}
