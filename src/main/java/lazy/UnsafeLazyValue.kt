/*
 * Computes the value on the first read by calling the initializer once, then caches it in b and
 * drops a. There is no locking, so concurrent first reads may each run the initializer.
 */
package lazy

import java.io.Serializable
import timing.NavigationUtil

class UnsafeLazyValue<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    @JvmField
    var a: (() -> T)? = initializer

    @JvmField
    var b: Any? = NavigationUtil.UNINITIALIZED

    override val value: T
        get() {
            if (b === NavigationUtil.UNINITIALIZED) {
                b = a!!()
                a = null
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== NavigationUtil.UNINITIALIZED

    override fun toString(): String =
        if (NavigationUtil.UNINITIALIZED !== b) value.toString() else "Lazy value not initialized yet."
}
