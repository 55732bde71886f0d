package app.details.download

import com.apps.fluity.dolli.fragments.details.DetailsFragment

/**
 * Waits for the given delay and then removes any existing views from the file container.
 */
suspend fun hideFiles(delay: Long, fragment: DetailsFragment) {
    // Cancelling the coroutine during this wait skips the removal below.
    kotlinx.coroutines.delay(delay)
    fragment.binding.filesLayout.removeAllViews()
}
