package app.details.download

import com.apps.fluity.dolli.fragments.details.DetailsFragment
import timing.NavigationUtil
import w1.g_2

/**
 * This class listens for the mod's title image being loaded.
 * Once the image has loaded, it animates it into view.
 *
 * @param fragment A reference to the fragment that holds the UI to be animated.
 */
class TitleImageCallback(private val fragment: DetailsFragment) : g_2.b_2 {

    override fun a() {
    }

    /**
     * Called if the image fails to load.
     */
    override fun onError() {
    }

    /**
     * Called once the image has loaded into the ImageView.
     */
    override fun b() {
        // The binding is read when the load finishes, so the fragment's view must still exist at
        // that point, not only when loading started.
        val imageView = fragment.binding.titleCard.imageView

        // Animate the loaded image into view.
        NavigationUtil.animateImageIn(imageView)
    }

    override fun c() {
    }
}
