package storage

/**
 * Ids of the favourite mods; saved as JSON under "favs" in MainActivity's preferences.
 */
object Favorites {
    /**
     * Callers may swap the whole list, so re-read it rather than keep a reference.
     */
    @JvmField
    var ids: ArrayList<Int> = ArrayList()
}
