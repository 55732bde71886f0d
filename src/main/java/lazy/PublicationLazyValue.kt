package lazy

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import timing.NavigationUtil

/**
 * A lazy value that is safe for concurrent access.
 * It uses an AtomicReferenceFieldUpdater so that only the first computed value
 * is published, even if multiple threads run the initializer simultaneously.
 */
class PublicationLazyValue<T>(initializer: () -> T) : LazyValue<T>, Serializable {

    companion object {
        @JvmField
        val c: AtomicReferenceFieldUpdater<PublicationLazyValue<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(PublicationLazyValue::class.java, Any::class.java, "b")
    }

    @JvmField
    @Volatile
    var a: (() -> T)? = initializer

    // Looked up by name by the updater [c]
    @JvmField
    @Volatile
    var b: Any? = NavigationUtil.UNINITIALIZED

    override val value: T
        get() {
            var current = b
            if (current !== NavigationUtil.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }

            // Thread-safe initialization loop
            val lambda = this.a
            // A null initializer means a value was already published, so b is read below.
            if (lambda != null) {
                val newValue = lambda()
                while (true) {
                    // Attempt to atomically set the new value
                    if (c.compareAndSet(this, NavigationUtil.UNINITIALIZED, newValue)) {
                        // Dropping the initializer lets anything it captured be collected.
                        this.a = null
                        return newValue
                    }
                    // The loop repeats only while the field still reads UNINITIALIZED. Any other
                    // value means another thread published first.
                    if (c.get(this) !== NavigationUtil.UNINITIALIZED) {
                        break
                    }
                }
            }
            // If CAS failed, another thread did the work. Return its result.
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== NavigationUtil.UNINITIALIZED

    /**
     * Checks b first, so printing never runs the initializer.
     */
    override fun toString(): String =
        if (b !== NavigationUtil.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
}
