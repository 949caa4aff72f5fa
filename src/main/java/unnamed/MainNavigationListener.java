/*
 * Routes eleven MainActivity buttons to other screens, one mode per button. Modes 0, 1 and 3
 * through 10 build an explicit Intent for a fixed activity class, using the target as context, and
 * start it. Mode 2 instead opens a share sheet through CardDialogs. The target is cast both to
 * Activity and to MainActivity, so it must be a MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.ShareBean;
import app.clipboard.CardDialogs;

import com.syrator.MainActivity;
import com.syrator.module.GuideActivity;
import com.syrator.module.SplashActivity;
import com.syrator.module.home.HomeActivity;
import com.syrator.module.jiu.SolleNiaActivity;
import com.syrator.module.login.LoginActivity;
import com.syrator.module.message.MessageCenterActivity;
import com.syrator.module.settings.SettingsActivity;
import com.syrator.module.user.MyBrowsedActivity;
import com.syrator.module.user.MyCustomerServiceActivity;
import com.syrator.module.withdraw.WithDrawActivity;

public final class MainNavigationListener implements View.OnClickListener {

    /**
     * Supplies the Intent context and performs startActivity, and is held for as long as this
     * listener lives.
     */
    public final Object target;
    /**
     * Selects the destination through the switch in onClick. Values outside 0 to 10 throw a
     * NullPointerException on click.
     */
    public final int mode;

    public MainNavigationListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared by every Intent-building case. Mode 2 leaves it unset because it opens a dialog
        // instead of a screen.
        Intent intent;
        switch (this.mode) {
            case 0:
                intent = new Intent((Activity) this.target, MessageCenterActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 1:
                intent = new Intent((Activity) this.target, MyCustomerServiceActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 2:
                // The share dialog receives a ShareBean with only what its no-argument constructor
                // sets, because nothing is filled in here.
                ShareBean shareBean = new ShareBean();
                CardDialogs.INSTANCE.showShareBottom((MainActivity) this.target, shareBean);
                return;
            case 3:
                // This listener does not finish MainActivity before starting the splash screen or
                // any other destination.
                intent = new Intent((Activity) this.target, SplashActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 4:
                intent = new Intent((Activity) this.target, GuideActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 5:
                intent = new Intent((Activity) this.target, LoginActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 6:
                intent = new Intent((Activity) this.target, HomeActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 7:
                intent = new Intent((Activity) this.target, SolleNiaActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 8:
                intent = new Intent((Activity) this.target, SettingsActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 9:
                intent = new Intent((Activity) this.target, WithDrawActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            case 10:
                intent = new Intent((Activity) this.target, MyBrowsedActivity.class);
                ((MainActivity) this.target).startActivity(intent);
                return;
            default:
                // Reached only when a listener was built with a mode outside 0 to 10.
                throw null;
        }
    }
}
