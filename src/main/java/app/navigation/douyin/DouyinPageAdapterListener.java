/*
 * DouyinPageListener implementation that carries the DouyinActivity; its onLastItemVisible
 * callback has an empty body.
 */
package app.navigation.douyin;

import com.syrator.module.douyin.DouyinActivity;

public final class DouyinPageAdapterListener implements DouyinPageListener {
    public final DouyinActivity activity;

    public DouyinPageAdapterListener(DouyinActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
    }
}
