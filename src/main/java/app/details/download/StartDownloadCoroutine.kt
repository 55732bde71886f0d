/*
 * Starts a download of the file selected in the details fragment after a short pause, and ties its
 * progress and completion to the title card. startDownload prepares a destination folder and
 * builds a DownloadRequest with listeners. It then derives a numeric id from the request's url,
 * folder and file name, registers the request in the shared DownloadQueue and submits a
 * DownloadRunnable to the download executor. The progress and completion listeners touch views
 * only through DetailsFragment.runIfVisible. StartDownloadCoroutine wraps startDownload as a
 * suspend block that takes a CoroutineScope.
 */
package app.details.download

import android.os.Build
import android.os.Environment
import android.widget.Toast
import com.apps.fluity.dolli.fragments.details.DetailsFragment
import com.apps.fluity.dolli.mods.data.Mod
import downloader.DownloadExecutors
import downloader.DownloadQueue
import downloader.DownloadRequest
import downloader.DownloadRequestBuilder
import downloader.DownloadRunnable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import observers.FavModsObserver
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import repository.DownloadCallback
import selection.SelectedMod
import us.mods.bedwars.R

suspend fun startDownload(fragment: DetailsFragment, mod: Mod) {
    delay(700)
    // With no file selected, only an error toast is shown and nothing is queued.
    if (fragment.modFile == null) {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_file_not_selected), Toast.LENGTH_LONG).show()
    } else {
        fragment.getBinding().titleCard.title.setText(R.string.downloading)

        val context = fragment.requireContext()
        val selectedFile = fragment.modFile!!

        // Shared failure handler, used for an empty destination below and passed to
        // DownloadCallback; its message argument is ignored.
        val onFailed: (String) -> Unit = {
            DetailsFragment.runIfVisible(fragment) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_downloading), Toast.LENGTH_LONG).show()
            }
        }

        val fileName: String = selectedFile.name

        // Below Android 11 the app's own downloads folder is used, otherwise a fresh public "mods" folder
        val destPath: String = if (Build.VERSION.SDK_INT < 30) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path, "mods")
            if (file.exists()) {
                // Children are deleted before their parents, because File.delete removes only
                // empty folders; this clears the old folder so that mkdir below can create it
                // again.
                file.walkBottomUp().fold(true) { acc, file -> val deleted = file.delete(); acc && (deleted || !file.exists()) }
            }
            // If mkdir returns false or creating .nomedia throws, destPath is empty and the
            // request is abandoned through onFailed.
            if (file.mkdir()) {
                try {
                    File(file, ".nomedia").createNewFile()
                    file.path
                } catch (e: Exception) {
                    ""
                }
            } else ""
        }

        if (destPath.isEmpty()) {
            onFailed("error")
        } else {
            val destFile: File = File(destPath, fileName)
            val url = selectedFile.url
            val request = DownloadRequestBuilder(url, destPath, fileName)
            val downloadTask = DownloadRequest(request)
            downloadTask.onStartListener = {}
            downloadTask.onPauseListener = {}

            downloadTask.onProgressListener = FavModsObserver { i ->
                DetailsFragment.runIfVisible(fragment) {
                    fragment.getBinding().titleCard.actionText.text =
                        fragment.resources.getString(R.string.wait, i.toString())
                    fragment.getBinding().titleCard.progressBar.progress = i
                }
            }

            // On success, the downloaded file becomes SelectedMod.file and the title card switches
            // to the mod title and the launch action.
            downloadTask.onDownloadListener = DownloadCallback({ file ->
                DetailsFragment.runIfVisible(fragment) {
                    SelectedMod.file = file
                    fragment.setActionEnabled(true)
                    fragment.getBinding().titleCard.title.setText(mod.title.rendered)
                    fragment.getBinding().titleCard.actionText.setText(R.string.launch)
                    fragment.installState = 3
                }
            }, destFile, onFailed)

            // Download id: hash of the MD5 hex of url, folder and file name
            val taskUrl = downloadTask.url
            val path = downloadTask.dirPath
            val name = downloadTask.fileName

            val idSource = StringBuilder()
                .append(taskUrl)
                .append(File.separator)
                .append(path)
                .append(File.separator)
                .append(name)
                .toString()

            // The UTF-8 bytes of idSource are hashed to a 16-byte MD5 digest, and the checked
            // exceptions are rethrown unchecked.
            val bytes: ByteArray = try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                messageDigest.digest(idSource.toByteArray(charset("UTF-8")))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("NoSuchAlgorithmException", e)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("UnsupportedEncodingException", e)
            }

            val hexBuilder = StringBuilder(bytes.size * 2)
            var i = 0
            while (i < bytes.size) {
                // Masking maps each signed byte to 0..255, and a leading zero pads values below
                // 16, so every byte gives two hex digits: -1 becomes ff and 10 becomes 0a.
                val value = bytes[i].toInt() and 0xff
                if (value < 16) {
                    hexBuilder.append("0")
                }
                hexBuilder.append(Integer.toHexString(value))
                i++
            }
            // The same url, folder and name always yield the same id.
            downloadTask.downloadId = hexBuilder.toString().hashCode()

            // Register the task in the queue and run it on the download executor
            val downloadManager = DownloadQueue.getInstance()
            downloadManager.requests.put(downloadTask.downloadId, downloadTask)
            downloadTask.status = DownloadRequest.QUEUED
            // The queued status and the next value of the queue's shared sequence counter are set
            // before the task is submitted.
            downloadTask.sequenceNumber = downloadManager.sequence.incrementAndGet()
            downloadTask.future = DownloadExecutors.getInstance().supplier.forDownloads.submit(DownloadRunnable(downloadTask))
        }
    }
}

/**
 * The suspend block that ModFileClickListener launches to run startDownload.
 */
class StartDownloadCoroutine(
    val fragment: DetailsFragment,
    val mod: Mod,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = startDownload(fragment, mod)
}
