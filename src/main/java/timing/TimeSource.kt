/*
 * Global clock function, System.currentTimeMillis by default and reassignable to any Long
 * supplier.
 */
package timing

object TimeSource {
    object CurrentTimeMillis : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }

    var clock: () -> Long = CurrentTimeMillis
}
