/*
 * Click handler that closes the Douyin screen by finishing DouyinActivity on any click, whichever
 * view was clicked.
 */
package app.navigation.douyin;

import android.view.View;

import com.syrator.module.douyin.DouyinActivity;

public final class DouyinCloseListener implements View.OnClickListener {
    public final DouyinActivity activity;

    public DouyinCloseListener(DouyinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
