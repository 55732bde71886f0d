// Stand-in for the download library the app was built with (no registry here serves it): the
// request builder, holding where a file comes from and where it is saved.
package downloader

class DownloadRequestBuilder(val url: String, val dirPath: String, val fileName: String)
