package app.view.listener;

import android.content.Context;
import android.view.View;

import app.callback.DoneListener;
import app.navigation.douyin.mvp.DouyinView;

/**
 * Retry button of the network error view: the screen hosting it loads its data again (the video
 * feed through loadData, other screens, such as sign-in, through onDone).
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Context context;

    public RetryClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof DouyinView) {
            ((DouyinView) context).loadData();
        } else {
            ((DoneListener) context).onDone();
        }
    }
}
