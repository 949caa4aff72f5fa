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
        var animatorView = animation
        val anim = animatorView.animatedValue as Int
        element1@ do {
            val updateValue = anim
            val ref = counter
            val oldValue = ref.element
            if (updateValue <= oldValue) {
                break@element1
            }
            ref.element = ref.element + 1
            lotteryView.highlightItem(counter.element)
        } while (true)
    }
}
