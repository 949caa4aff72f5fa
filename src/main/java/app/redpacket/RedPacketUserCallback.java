/*
 * Result listener for the red packet screen: received user info triggers a presenter refresh, and
 * loading messages are shown as toasts on the activity.
 */
package app.redpacket;

import app.callback.ResultListener;
import app.model.TaobaoUserInfo;

import com.syrator.module.redpacket.RedPacketActivity;

import app.util.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RedPacketUserCallback extends ResultListener.ResultListenerAdapter {
    public final RedPacketActivity activity;

    @Override
    public void onUserInfo(TaobaoUserInfo userInfo) {
        if (userInfo != null) {
            RedPacketActivity.getPresenter(this.activity).refresh();
            return;
        }
        // A null user info reaches the Kotlin null check, which throws, so no refresh happens.
        Intrinsics.checkNotNullParameter(null, "taobaoUserInfo");
        throw null;
    }

    @Override
    public void onLoading(String message) {
        if (message != null) {
            ToastUtil.show(this.activity, message);
        } else {
            // A null message likewise throws instead of showing a toast.
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }

    public RedPacketUserCallback(RedPacketActivity activity) {
        this.activity = activity;
    }
}
