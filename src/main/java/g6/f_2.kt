package g6

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class f_2<out T> : Serializable {
    // Companion object contains a helper function to get the exception
    companion object {
        @JvmStatic
        fun a(result: Any?): Throwable? {
            // Only a failure wrapper yields its exception. Any other value, including null,
            // returns null.
            return if (result is a_2) result.a else null
        }
    }

    // The actual implementation of a failure state
    class a_2(@JvmField val a: Throwable) : Serializable {
        /**
         * Two failures are equal only when their wrapped throwables are equal.
         */
        override fun equals(other: Any?): Boolean = other is a_2 && a == other.a
        override fun hashCode(): Int = a.hashCode()
        override fun toString(): String = "Failure($a)"
    }
}
