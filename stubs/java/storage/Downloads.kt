// Stand-in for the download library the app was built with (no registry here serves it):
// cancelling every queued or running download.
package storage

import t2.b_2
import v2.a_2

object Downloads {
    fun cancelAll() {
        val queue = b_2.a().a
        for (task in queue.values) {
            task.p = a_2.CANCELLED
            task.e?.cancel(true)
        }
        queue.clear()
    }
}
