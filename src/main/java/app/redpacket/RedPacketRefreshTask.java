/*
 * Confirm callback that sends the activity given at construction back through its login check.
 */
package app.redpacket;

import app.callback.TaskHolder;

import com.syrator.module.redpacket.RedPacketActivity;

public final class RedPacketRefreshTask extends TaskHolder.ActivityCallback {
    public final RedPacketActivity activity;

    @Override
    public void onConfirm() {
        RedPacketActivity.callCheckLogin(this.activity);
    }

    public RedPacketRefreshTask(RedPacketActivity activity) {
        this.activity = activity;
    }
}
