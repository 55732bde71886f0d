// Stand-in for the download library the app was built with (no registry here serves it): the
// queue of running downloads by id.
package downloader

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DownloadQueue private constructor() {
    val requests = ConcurrentHashMap<Int, DownloadRequest>()

    /** Hands out the sequence numbers. */
    val sequence = AtomicInteger()

    companion object {
        private val queue = DownloadQueue()

        fun getInstance(): DownloadQueue = queue
    }
}
