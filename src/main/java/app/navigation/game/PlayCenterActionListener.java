package app.navigation.game;

import app.callback.TaskHolder;

import com.syrator.module.game.PlayCenterActivity;

/**
 * Confirming the bind dialog makes the play center request the Taobao login.
 */
public final class PlayCenterActionListener extends TaskHolder.ActivityCallback {
    public final PlayCenterActivity activity;

    public PlayCenterActionListener(PlayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PlayCenterActivity.callRequestLogin(activity);
    }
}
