// Stand-in for the download library the app was built with (no registry here serves it): the
// queue of running downloads by id.
package t2

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import v2.a_2

class b_2 private constructor() {
    val a = ConcurrentHashMap<Int, a_2>()

    /** Hands out the sequence numbers. */
    val b = AtomicInteger()

    companion object {
        private val queue = b_2()

        fun a(): b_2 = queue
    }
}
