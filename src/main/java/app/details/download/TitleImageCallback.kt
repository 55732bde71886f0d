package app.details.download

import com.apps.fluity.dolli.fragments.details.DetailsFragment
import timing.NavigationUtil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * This class listens for the mod's title image being loaded.
 * Once the image has loaded, it animates it into view.
 *
 * @param fragment A reference to the fragment that holds the UI to be animated.
 */
class TitleImageCallback(private val fragment: DetailsFragment) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
    }

    /**
     * Called if the image fails to load.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    /**
     * Called once the image has loaded into the ImageView.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // The binding is read when the load finishes, so the fragment's view must still exist at
        // that point, not only when loading started.
        val imageView = fragment.getBinding().titleCard.imageView

        // Animate the loaded image into view.
        NavigationUtil.animateImageIn(imageView)
    }

    override fun onCancel(request: ImageRequest) {
    }
}
