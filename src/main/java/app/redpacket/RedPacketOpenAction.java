/*
 * When run, marks the activity as able to grab, swaps the grab button image, then starts polling.
 * The flag is set first, so it is already true once polling begins.
 */
package app.redpacket;

import android.widget.ImageView;

import com.syrator.R;
import com.syrator.module.redpacket.RedPacketActivity;

import io.reactivex.functions.Action;

public final class RedPacketOpenAction implements Action {
    public final RedPacketActivity activity;

    @Override
    public final void run() {
        RedPacketActivity.setCanGrab(this.activity, true);
        ((ImageView) this.activity.getCachedView(R.id.ivGrab)).setImageResource(R.mipmap.hb_kai);
        RedPacketActivity.callStartPolling(this.activity);
    }

    public RedPacketOpenAction(RedPacketActivity activity) {
        this.activity = activity;
    }
}
