/*
 * On every timer tick, tells the activity's presenter to update with false; the tick value is
 * ignored, so each emission has the same effect.
 */
package app.redpacket;

import com.syrator.module.redpacket.RedPacketActivity;

import io.reactivex.functions.Consumer;

public final class RedPacketDisableObserver implements Consumer<Long> {
    public final RedPacketActivity activity;

    @Override
    public void accept(Long tick) {
        RedPacketActivity.getPresenter(this.activity).update(false);
    }

    public RedPacketDisableObserver(RedPacketActivity activity) {
        this.activity = activity;
    }
}
