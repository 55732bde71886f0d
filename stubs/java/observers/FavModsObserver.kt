// Stand-in for the download library the app was built with (no registry here serves it): the
// progress listener, given the percent downloaded.
package observers

fun interface FavModsObserver {
    fun onProgress(percent: Int)
}
