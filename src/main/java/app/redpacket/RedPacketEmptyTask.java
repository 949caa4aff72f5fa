/*
 * Callback whose confirm handler is empty, so confirming triggers no action here.
 */
package app.redpacket;

import app.callback.TaskHolder;

public final class RedPacketEmptyTask extends TaskHolder.ActivityCallback {
    @Override
    public void onConfirm() {
    }
}
