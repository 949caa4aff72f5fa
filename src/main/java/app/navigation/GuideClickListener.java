/*
 * Click handler that sends any click, whatever view was clicked, to GuideActivity.callSkipGuide
 * for the activity it was built with.
 */
package app.navigation;

import android.view.View;

import com.syrator.module.GuideActivity;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GuideActivity.callSkipGuide(activity);
    }
}
