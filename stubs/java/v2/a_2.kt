// Stand-in for the download library the app was built with (no registry here serves it): one
// download request, its listeners and its state in the queue.
package v2

import java.util.concurrent.Future
import observers.FavModsObserver

class a_2(request: e_2) {
    /** URL, folder and file name. */
    val a: String = request.url
    val b: String = request.dirPath
    val c: String = request.fileName

    /** Sequence number in the queue. */
    var d: Int = 0

    /** The running download, cancelled by Downloads.cancelAll. */
    var e: Future<*>? = null

    /** Progress in percent, completion or error, and start; all called on the main thread. */
    var k: FavModsObserver? = null
    var l: OnDownloadListener? = null
    var m: (() -> Unit)? = null

    /** Pause listener; this stand-in has no pause, so it is only held. */
    var n: (() -> Unit)? = null

    /** Download id. */
    var o: Int = 0

    /** Status: QUEUED, RUNNING, COMPLETED, FAILED or CANCELLED. */
    @Volatile
    var p: Int = 0

    companion object {
        const val QUEUED = 1
        const val RUNNING = 2
        const val COMPLETED = 3
        const val FAILED = 4
        const val CANCELLED = 5
    }
}
