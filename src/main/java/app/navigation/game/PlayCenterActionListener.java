package app.navigation.game;

import app.callback.TaskHolder;

import com.syrator.module.game.PlayCenterActivity;

/**
 * When the task countdown ends, the play center requests login.
 */
public final class PlayCenterActionListener extends TaskHolder.ActivityCallback {
    public final PlayCenterActivity activity;

    public PlayCenterActionListener(PlayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownEnd() {
        PlayCenterActivity.callRequestLogin(activity);
    }
}
