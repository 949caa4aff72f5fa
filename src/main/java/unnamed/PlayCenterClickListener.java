/*
 * Click listener for PlayCenterActivity. Mode 0 finishes the activity, and mode 1 passes it to
 * PushConfig.companion.handlePlayCenterAction with false as the second argument.
 */
package unnamed;

import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.module.game.PlayCenterActivity;

public final class PlayCenterClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PlayCenterClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((PlayCenterActivity) this.target).finish();
                return;
            case 1:
                PushConfig.companion.handlePlayCenterAction((PlayCenterActivity) this.target, false);
                return;
            default:
                // Any other mode throws a NullPointerException through throw null.
                throw null;
        }
    }
}
