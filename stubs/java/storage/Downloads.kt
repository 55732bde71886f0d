// Stand-in for the download library the app was built with (no registry here serves it):
// cancelling every queued or running download.
package storage

import downloader.DownloadQueue
import downloader.DownloadRequest

object Downloads {
    fun cancelAll() {
        val queue = DownloadQueue.getInstance().requests
        for (request in queue.values) {
            request.status = DownloadRequest.CANCELLED
            request.future?.cancel(true)
        }
        queue.clear()
    }
}
