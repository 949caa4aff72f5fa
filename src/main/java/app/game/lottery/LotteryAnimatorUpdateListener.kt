package app.game.lottery

import android.animation.ValueAnimator
import com.syrator.module.game.view.LotteryView
import kotlin.jvm.internal.Ref

class LotteryAnimatorUpdateListener(private val lotteryView: LotteryView, private val counter: Ref.IntRef) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must produce Int values. The counter steps by one, highlighting each item,
     * until it reaches the animated value, so a jump of several values lands on the same frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        do {
            val oldValue = counter.element
            if (animatedValue <= oldValue) {
                break
            }
            counter.element = counter.element + 1
            lotteryView.highlightItem(counter.element)
        } while (true)
    }
}
