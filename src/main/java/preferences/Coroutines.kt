package preferences

/**
 * The "guide" preference: true once the guide was finished or skipped.
 */
object Coroutines {
    /**
     * False until set; this object does not persist the value itself.
     */
    var guideCompleted = false
}
