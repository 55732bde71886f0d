package utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * For launch: defaults 1 with any context, or defaults 0 with a null context, both launch in
 * EmptyCoroutineContext.
 */
object CommonUtils {
    /**
     * Fails when toJson gave no text.
     */
    @JvmStatic
    fun checkJson(json: String?) {
        // checkNotNull throws IllegalStateException with the message "toJson(...)" when json is
        // null.
        checkNotNull(json) { "toJson(...)" }
    }

    /**
     * The scope is cancelled when owner is destroyed.
     */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /**
     * launch for Java callers: bit 1 of defaults means the context is left out.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
