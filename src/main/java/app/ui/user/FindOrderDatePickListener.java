package app.ui.user;

import app.widget.dialog.base.ActivityListenerHost;

import com.syrator.module.user.FindOrderActivity;

/**
 * Hands the date picked in the find-order date picker to the activity.
 */
public final class FindOrderCallback2 implements ActivityListenerHost.ActivityListener {

    public final FindOrderActivity activity;

    public FindOrderCallback2(final FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
        activity.onDatePicked(year, month, day);
    }
}
