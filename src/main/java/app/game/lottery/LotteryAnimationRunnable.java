/*
 * When run, restarts the hand animation of a LotteryView by stopping its AnimationDrawable and
 * then starting it. The drawable is read fresh before each step, because either read may return
 * null.
 */
package app.game.lottery;

import android.graphics.drawable.AnimationDrawable;

import com.syrator.module.game.view.LotteryView;

public final class LotteryAnimationRunnable implements Runnable {

    public final LotteryView lotteryView;

    @Override
    public final void run() {
        // Restart the animation from its first frame
        AnimationDrawable animationDrawable = LotteryView.getHandAnimation(this.lotteryView);
        // With no animation set, both steps are skipped and run has no effect.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

        animationDrawable = LotteryView.getHandAnimation(this.lotteryView);
        if (animationDrawable != null) {
            animationDrawable.start();
        }

    }

    public LotteryAnimationRunnable(LotteryView lotteryView) {
        super();
        this.lotteryView = lotteryView;
    }
}
