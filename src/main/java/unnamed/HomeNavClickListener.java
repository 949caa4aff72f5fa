/*
 * Routes taps on home navigation items to a HomeActivity, whose current-fragment state decides
 * what a tab tap does. Action 0 hands the activity to PushConfig.handleHomeAction, 1 selects or
 * refreshes the main tab, and 2 to 4 switch tabs only after PushConfig.checkLogin returns true;
 * other values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.clipboard.PushConfig;
import app.home.HomeFragment;

import com.syrator.module.home.HomeActivity;

public final class HomeNavClickListener implements View.OnClickListener {

    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PushConfig.INSTANCE.handleHomeAction(((HomeActivity) activity), false);
                break;
            case 1:
                // tapping the main tab again scrolls the main page back to the top
                if (HomeActivity.getCurrentFragment(((HomeActivity) activity)) == HomeActivity.COMPANION.getFRAGMENT_MAIN()) {
                    if (HomeActivity.isMainTabHighlighted(((HomeActivity) activity))) {
                        HomeFragment homeFragment = HomeActivity.getMainFragment(((HomeActivity) activity));
                        if (homeFragment != null) {
                            homeFragment.scrollToTop();
                        }
                    }
                } else {
                    HomeActivity.switchFragment(((HomeActivity) activity), HomeActivity.COMPANION.getFRAGMENT_MAIN());
                }
                break;
            case 2:
                // If checkLogin returns false the current fragment stays as it is; cases 2 to 4
                // pass the same two true arguments.
                if (PushConfig.INSTANCE.checkLogin(((HomeActivity) activity), true, true)) {
                    HomeActivity.switchFragment(((HomeActivity) activity), HomeActivity.COMPANION.getFRAGMENT_FL());
                }
                break;
            case 3:
                if (PushConfig.INSTANCE.checkLogin(((HomeActivity) activity), true, true)) {
                    HomeActivity.switchFragment(((HomeActivity) activity), HomeActivity.COMPANION.getFRAGMENT_ORDER());
                }
                break;
            case 4:
                if (PushConfig.INSTANCE.checkLogin(((HomeActivity) activity), true, true)) {
                    HomeActivity.switchFragment(((HomeActivity) activity), HomeActivity.COMPANION.getFRAGMENT_MY());
                }
                break;
            default:
                throw null;
        }
    }

    public HomeNavClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }
}
