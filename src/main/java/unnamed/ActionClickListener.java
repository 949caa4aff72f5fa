package unnamed;

import android.app.Activity;
import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.module.home.HomeActivity;

/**
 * The rebate tab's five rows: 0 new order (back to shopping on the main tab), 1 lottery times
 * (play centre), 2 red packet, 3 tasks (sign-in), 4 tlj. The root view's context is the home
 * activity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final View root;

    public ActionClickListener(int action, View root) {
        this.action = action;
        this.root = root;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = (Activity) root.getContext();
        switch (action) {
            case 0:
                ((HomeActivity) activity).showMainFragment();
                break;
            case 1:
                PushConfig.instance.goFl(activity, false);
                break;
            case 2:
                PushConfig.instance.goRedPacket(activity, false);
                break;
            case 3:
                activity.startActivity(PushConfig.intentFor(activity, PushConfig.SIGN_ACTIVITY));
                break;
            case 4:
                PushConfig.instance.goVeldevel(activity, false);
                break;
            default:
                throw null;
        }
    }
}
