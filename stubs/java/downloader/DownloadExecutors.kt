// Stand-in for the download library the app was built with (no registry here serves it): the
// executors downloads run on.
package downloader

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadExecutors private constructor() {
    val supplier = Supplier(Executors.newFixedThreadPool(3))

    class Supplier(val forDownloads: ExecutorService)

    companion object {
        private val executors by lazy { DownloadExecutors() }

        fun getInstance(): DownloadExecutors = executors
    }
}
