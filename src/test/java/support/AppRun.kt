package support

import android.content.Context
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.apps.fluity.dolli.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.ModsRepository
import server.ModsServer
import us.mods.bedwars.R

/** Runs the app as users get it: the stubs mods server, then MainActivity. */
object AppRun {
    /**
     * Safe to call from every test class, as a running server is kept.
     */
    fun startServer() = ModsServer.start()

    /** MainActivity's own preferences, as getPreferences gives them. */
    fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)

    /** Starts MainActivity and waits until the mods list has been loaded from the server. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // isNullOrEmpty, so a list that is still null or loaded empty keeps waiting.
        waitUntil { !ModsRepository.mods.value.isNullOrEmpty() }
        return activity
    }

    fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

    /**
     * The nav host's primary navigation fragment is the current screen; fails with !! before any
     * screen is committed.
     */
    fun fragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main thread (its clock too) until cond holds, or fails after 10 s. */
    fun waitUntil(cond: () -> Boolean) {
        // Measured in wall time, since the main clock is paused and only moves when idled.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads real time; idle(50) moves the main clock on so
            // posted and delayed tasks run.
            Thread.sleep(10)
            idle(50)
        }
    }

    /**
     * Runs main-thread tasks due within ms of the paused clock; 0 runs only those due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
