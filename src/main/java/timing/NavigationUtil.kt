package timing

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * UNINITIALIZED is compared by identity, so no computed value, even null, can be mistaken for it.
 */
object NavigationUtil {
    /**
     * Marks a lazy value that has not been computed yet.
     */
    @JvmField
    val UNINITIALIZED: Any = Any()

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /**
     * Fades the image in.
     */
    @JvmStatic
    fun animateImageIn(imageView: ImageView) {
        // Resetting alpha to 0 first makes the fade start from invisible even if the view was
        // showing.
        imageView.alpha = 0f
        imageView.animate().alpha(1f).setDuration(300).start()
    }
}
