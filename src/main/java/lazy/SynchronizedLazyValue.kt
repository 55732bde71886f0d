package lazy

import java.io.Serializable
import timing.NavigationUtil

/**
 * A lazy value that is safe for concurrent access.
 * It uses a lock to ensure that the initializer is called exactly once,
 * even if multiple threads access the value simultaneously.
 */
class SynchronizedLazyValue<T>(initializer: () -> T) : LazyValue<T>, Serializable {

    @JvmField
    var a: (() -> T)? = initializer

    @JvmField
    @Volatile
    var b: Any? = NavigationUtil.UNINITIALIZED

    @JvmField
    val c: Any = this

    override val value: T
        get() {
            // Fast path without locking. b is volatile, so a value published under the lock is
            // seen here.
            if (NavigationUtil.UNINITIALIZED !== b) {
                @Suppress("UNCHECKED_CAST")
                return b as T
            }

            synchronized(c) {
                // Re-checked under the lock because another thread may have initialized while this
                // one waited.
                if (NavigationUtil.UNINITIALIZED === b) {
                    // If the initializer throws, b stays UNINITIALIZED and a is kept, so the next
                    // access retries.
                    b = a!!()
                    this.a = null // no need to keep it
                }
                @Suppress("UNCHECKED_CAST")
                return b as T
            }
        }

    override fun isInitialized(): Boolean = b !== NavigationUtil.UNINITIALIZED

    override fun toString(): String =
        if (b !== NavigationUtil.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
}
