package common

import kotlin.coroutines.Continuation

object Shared {
    /**
     * The "rate" preference: true once the user chose to rate the app.
     */
    var rated = false

    val emptyContinuations: Array<Continuation<Unit>?> = arrayOf()
}
