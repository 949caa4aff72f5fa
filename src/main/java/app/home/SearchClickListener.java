package app.home;

import android.app.Activity;
import android.view.View;

import app.clipboard.PushConfig;

/**
 * The home search bar: opens the search screen. The root view's context is the home activity.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final View root;

    public SearchClickListener(View root) {
        this.root = root;
    }

    @Override
    public void onClick(View v) {
        PushConfig.INSTANCE.search((Activity) root.getContext());
    }
}
