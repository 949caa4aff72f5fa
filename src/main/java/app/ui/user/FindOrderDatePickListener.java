package app.ui.user;

import app.widget.dialog.base.ActivityListenerHost;

import com.syrator.module.user.FindOrderActivity;

/**
 * Hands the date picked in the find-order date picker to the activity.
 */
public final class FindOrderDatePickListener implements ActivityListenerHost.ActivityListener {

    public final FindOrderActivity activity;

    public FindOrderDatePickListener(final FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
        activity.onDatePicked(year, month, day);
    }
}
