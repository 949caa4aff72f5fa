package unnamed;

import android.app.Activity;
import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.module.home.HomeActivity;

/**
 * The rebate tab's rows. root is the tab's view, hosted by HomeActivity. Mode 0 goes shopping for
 * the new-order task, 1 opens the red-packet grab, 2 its amount log, 3 the card play center and 4
 * the tlj play center.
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
        Activity activity = (Activity) this.root.getContext();
        switch (this.action) {
            case 0:
                ((HomeActivity) activity).showMainFragment();
                return;
            case 1:
                PushConfig.instance.goRedPacket(activity, false);
                return;
            case 2:
                PushConfig.instance.openRedPacketLog(activity, false);
                return;
            case 3:
                PushConfig.instance.openFlActivities(activity, false);
                return;
            case 4:
                PushConfig.instance.openVeldevelActivities(activity, false);
                return;
            default:
                throw null;
        }
    }
}
