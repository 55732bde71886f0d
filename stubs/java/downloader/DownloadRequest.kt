// Stand-in for the download library the app was built with (no registry here serves it): one
// download request, its listeners and its state in the queue.
package downloader

import java.util.concurrent.Future
import observers.FavModsObserver

class DownloadRequest(request: DownloadRequestBuilder) {
    val url: String = request.url
    val dirPath: String = request.dirPath
    val fileName: String = request.fileName

    /** Sequence number in the queue. */
    var sequenceNumber: Int = 0

    /** The running download, cancelled by Downloads.cancelAll. */
    var future: Future<*>? = null

    /** Progress in percent, completion or error, and start; all called on the main thread. */
    var onProgressListener: FavModsObserver? = null
    var onDownloadListener: OnDownloadListener? = null
    var onStartListener: (() -> Unit)? = null

    /** This stand-in has no pause, so the pause listener is only held. */
    var onPauseListener: (() -> Unit)? = null

    var downloadId: Int = 0

    /** QUEUED, RUNNING, COMPLETED, FAILED or CANCELLED. */
    @Volatile
    var status: Int = 0

    companion object {
        const val QUEUED = 1
        const val RUNNING = 2
        const val COMPLETED = 3
        const val FAILED = 4
        const val CANCELLED = 5
    }
}
