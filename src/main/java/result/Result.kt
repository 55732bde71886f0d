package result

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> : Serializable {
    // Companion object contains a helper function to get the exception
    companion object {
        /**
         * JvmStatic lets Java call Result.exceptionOrNull without going through Companion.
         */
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? {
            // Only a failure wrapper yields its exception. Any other value, including null,
            // returns null.
            return if (result is Failure) result.exception else null
        }
    }

    // The actual implementation of a failure state
    class Failure(@JvmField val exception: Throwable) : Serializable {
        /**
         * Two failures are equal only when their wrapped throwables are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        /**
         * Hashes the exception alone, matching equals, so equal failures share a hash code.
         */
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
