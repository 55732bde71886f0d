// Stand-in for the download library the app was built with (no registry here serves it): the
// executors downloads run on.
package p2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class a_2 private constructor() {
    val a = Pool(Executors.newFixedThreadPool(3))

    class Pool(val a: ExecutorService)

    companion object {
        private val executors by lazy { a_2() }

        fun a(): a_2 = executors
    }
}
