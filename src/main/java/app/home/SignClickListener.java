/*
 * Click handler that starts the screen `PushConfig.intentFor` builds for `SIGN_ACTIVITY`,
 * launching it from the activity the fragment reports through `getMActivity`.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.model.PlayHomeInfo;

/**
 * The rebate tab's sign task: opens the sign-in screen.
 */
public final class SignClickListener implements View.OnClickListener {
    public final PlayHomeFragment fragment;
    public final PlayHomeInfo info;

    public SignClickListener(PlayHomeFragment fragment, PlayHomeInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getMActivity();
        // A null activity from `getMActivity` means there is nothing to start from, so the tap is
        // ignored.
        if (activity != null) {
            activity.startActivity(PushConfig.intentFor(activity, PushConfig.SIGN_ACTIVITY));
        }
    }
}
