/*
 * Click handler that starts the presenter of the sign activity it was built with whenever the
 * attached view is tapped.
 */
package app.sign;

import android.view.View;

import com.syrator.module.sign.SignActivity;

public final class SignClickListener implements View.OnClickListener {

    public final SignActivity activity;

    public SignClickListener(final SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SignActivity.presenterOf(activity).start();
    }
}
