package app.game.lottery

import android.animation.ValueAnimator
import com.syrator.module.game.view.LotteryView
import kotlin.jvm.internal.Ref

class LotteryAnimatorUpdateListener(private val lotteryView: LotteryView, private val counter: Ref.IntRef) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must produce Int values. The counter moves by one per frame whenever it
     * differs, so a jump of several values takes several frames.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        var animatorView = animation
        val anim = animatorView.animatedValue as Int
        element1@ do {
            val updateValue = anim
            val ref = counter
            val oldValue = ref.element
            if (updateValue == oldValue) {
                break@element1
            }
            ref.element = ref.element + 1
            lotteryView.highlightItem(counter.element)
        } while (false)
    }
}
