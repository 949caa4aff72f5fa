/*
 * Result listener for the play center's login flow: when user info arrives it starts a lottery
 * draw through callDrawLottery, and it shows each loading message as a toast.
 */
package app.navigation.game;

import app.util.ToastUtil;

import app.callback.ResultListener;
import app.model.TaobaoUserInfo;

import com.syrator.module.game.PlayCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayCenterListener extends ResultListener.ResultListenerAdapter {
    public final PlayCenterActivity activity;

    public PlayCenterListener(PlayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(TaobaoUserInfo taobaoUserInfo) {
        if (taobaoUserInfo == null) {
            // The user info is only checked for null; its contents are not used before the draw
            // starts.
            Intrinsics.checkNotNullParameter(taobaoUserInfo, "taobaoUserInfo");
        }
        PlayCenterActivity.callDrawLottery(activity);
    }

    @Override
    public void onLoading(String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
        }
        ToastUtil.show(activity, message);
    }
}
