// Stand-in for the download library the app was built with (no registry here serves it): runs
// one download over HTTP on the download executor, reporting on the main thread.
package t2

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL
import v2.a_2

class c_2(val task: a_2) : Runnable {
    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        task.p = a_2.RUNNING
        task.m?.let { main.post(it) }
        try {
            download()
            task.p = a_2.COMPLETED
            main.post { task.l?.onDownloadComplete() }
        } catch (e: Exception) {
            if (task.p != a_2.CANCELLED) {
                task.p = a_2.FAILED
                main.post { task.l?.onError(e.message ?: e.toString()) }
            }
        } finally {
            b_2.a().a.remove(task.o, task)
        }
    }

    private fun download() {
        val connection = URL(task.a).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} for ${task.a}")
            }
            val total = connection.contentLengthLong
            File(task.b).mkdirs()
            connection.inputStream.use { input ->
                File(task.b, task.c).outputStream().use { output ->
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
                            main.post { task.k?.onProgress(percent) }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
