package g6

import java.io.Serializable
import timing.NavigationUtil

/**
 * Without locking or volatile, concurrent first access can run the initializer twice or find a
 * already null.
 */
class k_2<T>(initializer: () -> T) : c_2<T>, Serializable {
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

    override fun toString(): String =
        if (NavigationUtil.UNINITIALIZED !== b) value.toString() else "Lazy value not initialized yet."
}
