// Stand-in for the download library the app was built with (no registry here serves it): runs
// one download over HTTP on the download executor, reporting on the main thread.
package downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL

class DownloadRunnable(val request: DownloadRequest) : Runnable {
    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        request.status = DownloadRequest.RUNNING
        request.onStartListener?.let { main.post(it) }
        try {
            download()
            request.status = DownloadRequest.COMPLETED
            main.post { request.onDownloadListener?.onDownloadComplete() }
        } catch (e: Exception) {
            if (request.status != DownloadRequest.CANCELLED) {
                request.status = DownloadRequest.FAILED
                main.post { request.onDownloadListener?.onError(e.message ?: e.toString()) }
            }
        } finally {
            DownloadQueue.getInstance().requests.remove(request.downloadId, request)
        }
    }

    private fun download() {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} for ${request.url}")
            }
            val total = connection.contentLengthLong
            File(request.dirPath).mkdirs()
            connection.inputStream.use { input ->
                File(request.dirPath, request.fileName).outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var shown = -1
                    while (true) {
                        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("cancelled")
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        done += count
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != shown) {
                            shown = percent
                            main.post { request.onProgressListener?.onProgress(percent) }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
