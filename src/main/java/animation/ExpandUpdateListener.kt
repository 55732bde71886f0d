package animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Grows the view from nothing to height over the animation.
 */
class ExpandUpdateListener(val view: View, val height: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.height = (height * animation.animatedFraction).toInt()
        view.requestLayout()
    }
}
