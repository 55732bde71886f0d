package animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Shrinks the view from height to nothing over the animation.
 */
class CollapseUpdateListener(val view: View, val height: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.height = height - (height * animation.animatedFraction).toInt()
        view.requestLayout()
    }
}
