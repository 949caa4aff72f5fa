/*
 * When onDismiss fires, makes the held PlayCenterActivity fetch its card home info again, so that
 * data is reloaded.
 */
package app.game.card;

import app.callback.TaskHolder;

import com.syrator.module.game.PlayCenterActivity;

public final class CardDismissListener extends TaskHolder.ActivityCallback {

    public final PlayCenterActivity activity;

    @Override
    public void onDismiss() {
        this.activity.fetchCardHomeInfo();
    }

    public CardDismissListener(PlayCenterActivity activity) {
        super();
        this.activity = activity;
    }
}
