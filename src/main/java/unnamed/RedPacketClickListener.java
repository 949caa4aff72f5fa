/*
 * Handles taps on a red packet screen for a RedPacketActivity: action 0 finishes the activity, 1
 * passes it to PushConfig.handleRedPacketAction, and 2 decides what a grab tap does from the
 * activity's RedDetail; other values throw a NullPointerException.
 */
package unnamed;

import app.util.ToastUtil;

import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.model.RedDetail;
import com.syrator.module.redpacket.RedPacketActivity;

public final class RedPacketClickListener implements View.OnClickListener {

    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((RedPacketActivity)activity).finish();
                break;
            case 1:
                PushConfig.INSTANCE.handleRedPacketAction(((RedPacketActivity)activity), false);
                break;
            case 2:
                RedDetail redDetail = RedPacketActivity.getRedDetail((RedPacketActivity)activity);
                // A null RedDetail makes the tap do nothing; the packet must be on and have some
                // remaining, otherwise callShowGrabFailed runs.
                if (redDetail != null) {
                    if (redDetail.getRedpacket().getOn() != 0 && redDetail.getRedpacket().getRemain() != 0) {
                        // Checks run in order: no times left shows the no-times view; when canGrab
                        // is true, a positive drew amount is shown as success instead of grabbing
                        // again; otherwise a future start time shows a toast, and anything else
                        // does nothing.
                        if (redDetail.getMy().getTimes() <= 0) {
                            RedPacketActivity.callShowNoTimes((RedPacketActivity)activity);
                        } else if (RedPacketActivity.canGrab((RedPacketActivity)activity)) {
                            if (redDetail.getMy().getDrew() > 0) {
                                RedPacketActivity.callShowSuccess((RedPacketActivity)activity, "" + redDetail.getMy().getDrew());
                            } else {
                                RedPacketActivity.callStartGrab((RedPacketActivity)activity);
                            }
                        } else if (RedPacketActivity.getStartTime((RedPacketActivity)activity) > System.currentTimeMillis()) {
                            ToastUtil.show(((RedPacketActivity)activity), "活动还未开始！");
                        }
                    } else {
                        RedPacketActivity.callShowGrabFailed((RedPacketActivity)activity);
                    }
                }

                break;
            default:
                throw null;
        }
    }

    public RedPacketClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }
}
