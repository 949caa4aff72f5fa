/*
 * Turns each timer tick into a countdown message. The remaining count is the end value minus the
 * tick, and each positive count is inserted at the top of the activity's online list and also
 * appended to its extra items.
 */
package app.redpacket;

import app.model.MessageInfo;

import com.syrator.module.redpacket.RedPacketActivity;

import io.reactivex.functions.Consumer;

public final class RedPacketCountdownObserver implements Consumer<Long> {
    public final RedPacketActivity activity;
    public final long endTime;

    public RedPacketCountdownObserver(RedPacketActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public void accept(Long tick) {
        // With endTime 5, tick 2 gives 3 and shows "3", and tick 4 gives 1 and shows 1 followed by
        // the fixed start text. Ticks of 5 or more add nothing.
        long remaining = this.endTime - tick.intValue();
        if (remaining > 0) {
            if (remaining == 1) {
                MessageInfo messageInfo = new MessageInfo(remaining + " 开始!", 1);
                RedPacketActivity.getOnlineShowFragment(this.activity).addItem(messageInfo, true);
                RedPacketActivity.getExtraItems(this.activity).add(messageInfo);
                return;
            }
            MessageInfo messageInfo = new MessageInfo(String.valueOf(remaining), 1);
            RedPacketActivity.getOnlineShowFragment(this.activity).addItem(messageInfo, true);
            RedPacketActivity.getExtraItems(this.activity).add(messageInfo);
        }
    }
}
