// Stand-in for the download library the app was built with (no registry here serves it): how a
// download tells that it finished or failed.
package downloader

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(message: String)
}
