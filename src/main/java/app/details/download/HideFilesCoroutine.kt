package app.details.download

import com.apps.fluity.dolli.fragments.details.DetailsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the given delay and then removes any existing views from the file container.
 */
suspend fun hideFiles(delay: Long, fragment: DetailsFragment) {
    // Cancelling the coroutine during this wait skips the removal below.
    kotlinx.coroutines.delay(delay)
    fragment.getBinding().radioGroup.removeAllViews()
}

/**
 * The suspend block that ModFileClickListener launches to run hideFiles.
 */
class HideFilesCoroutine(
    val delay: Long,
    val fragment: DetailsFragment,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = hideFiles(delay, fragment)
}
