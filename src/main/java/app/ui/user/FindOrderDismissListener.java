/*
 * Dismiss listener that finishes the find-order activity when its dialog closes, so closing the
 * dialog also leaves the screen.
 */
package app.ui.user;

import android.content.DialogInterface;

import com.syrator.module.user.FindOrderActivity;

public final class FindOrderDismissListener implements DialogInterface.OnDismissListener {

    public final FindOrderActivity activity;

    public FindOrderDismissListener(final FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
