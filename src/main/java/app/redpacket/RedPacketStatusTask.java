/*
 * Confirm callback that opens the push configuration through the shared PushConfig instance,
 * passing the activity given at construction.
 */
package app.redpacket;

import app.callback.TaskHolder;
import app.clipboard.PushConfig;

import com.syrator.module.redpacket.RedPacketActivity;

public final class RedPacketStatusTask extends TaskHolder.ActivityCallback {
    public final RedPacketActivity activity;

    @Override
    public void onConfirm() {
        PushConfig.INSTANCE.open(this.activity);
    }

    public RedPacketStatusTask(RedPacketActivity activity) {
        this.activity = activity;
    }
}
