package app.redpacket;

import app.callback.TaskHolder;

import com.syrator.module.redpacket.RedPacketActivity;

/**
 * Dialog callback. Showing the loading dialog sends the draw through the presenter.
 */
public final class RedPacketFinishTask extends TaskHolder.ActivityCallback {
    public final RedPacketActivity activity;

    @Override
    public void onShow() {
        RedPacketActivity.getPresenter(this.activity).refresh();
    }

    public RedPacketFinishTask(RedPacketActivity activity) {
        this.activity = activity;
    }
}
