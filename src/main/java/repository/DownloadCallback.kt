package repository

import java.io.File
import downloader.OnDownloadListener

/**
 * The app's download listener: a finished download hands on the saved file, a failed one its
 * message.
 */
class DownloadCallback(
    val onComplete: (File) -> Unit,
    val destFile: File,
    val onFailed: (String) -> Unit
) : OnDownloadListener {
    /**
     * Each outcome calls exactly one of the two callbacks, keeping no state of its own.
     */
    override fun onDownloadComplete() = onComplete(destFile)

    override fun onError(message: String) = onFailed(message)
}
