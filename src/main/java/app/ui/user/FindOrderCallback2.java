package app.ui.user;

import app.widget.dialog.base.ActivityListenerHost;

import com.syrator.module.user.FindOrderActivity;

/**
 * Holds the find-order activity for the host's listener interface and nothing else.
 */
public final class FindOrderCallback2 implements ActivityListenerHost.ActivityListener {

    public final FindOrderActivity activity;

    public FindOrderCallback2(final FindOrderActivity activity) {
        this.activity = activity;
    }
}
