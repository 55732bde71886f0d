/*
 * Tests the three mod lists, Home, recommendations and favourites, against the stub server's three
 * mods, and checks that a tap opens details with the right mod selected. opensDetails is the
 * shared step: tap a row, idle, then check the destination and SelectedMod. The last test points
 * ModsRepository.load at a URL the server lacks and checks that the list keeps the same object and
 * Home stays shown.
 */
package com.apps.fluity.dolli

import android.content.ContextWrapper
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import org.robolectric.RuntimeEnvironment
import com.apps.fluity.dolli.fragments.fav.FavFragment
import com.apps.fluity.dolli.fragments.home.HomeFragment
import com.apps.fluity.dolli.fragments.recommend.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ModsRepository
import selection.SelectedMod
import storage.Favorites
import support.AppRun
import android.widget.TextView
import us.mods.bedwars.R

@RunWith(RobolectricTestRunner::class)
class ModListsTest {
    @Before
    fun reset() {
        SelectedMod.mod = null
    }

    /**
     * The holder is null until the row is laid out, so callers wait or idle first.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the row at position and checks that the details of the mod with id opened. */
    private fun opensDetails(activity: MainActivity, list: RecyclerView, position: Int, id: Int) {
        row(list, position).performClick()
        AppRun.idle()
        assertEquals(R.id.detailsFragment, AppRun.nav(activity).currentDestination!!.id)
        assertEquals(id, SelectedMod.mod!!.id)
    }

    @Test
    fun homeListsTheModsAndOpensGuideOrDetails() {
        val activity = AppRun.launch()
        val nav = AppRun.nav(activity)
        val home = AppRun.fragment(activity) as HomeFragment
        AppRun.waitUntil { home.binding.list.adapter?.itemCount == 3 }
        AppRun.idle(100)
        assertEquals("Castle Map", row(home.binding.list, 0).findViewById<TextView>(R.id.title).text.toString())

        // Without guideCompleted the tap opens the guide and selects nothing; after the flag is
        // set and the test goes back, the same row opens details for mod 102.
        row(home.binding.list, 1).performClick()
        AppRun.idle()
        assertEquals(R.id.helpFragment, nav.currentDestination!!.id)
        assertNull(SelectedMod.mod)

        preferences.Coroutines.guideCompleted = true
        nav.popBackStack()
        AppRun.idle(100)
        opensDetails(activity, (AppRun.fragment(activity) as HomeFragment).binding.list, 1, 102)
    }

    @Test
    fun recommendationsListTheModsCompactAndOpenDetails() {
        val activity = AppRun.launch()
        (AppRun.fragment(activity) as HomeFragment).binding.recommendationBtn.performClick()
        AppRun.idle(100)
        assertEquals(R.id.recommendFragment, AppRun.nav(activity).currentDestination!!.id)
        val list = (AppRun.fragment(activity) as RecommendFragment).binding.list
        assertEquals(3, list.adapter!!.itemCount)

        opensDetails(activity, list, 2, 103)
    }

    @Test
    fun favouritesListOnlyFavouriteMods() {
        // Only id 103 is a favourite, so the list has one row, and it opens mod 103.
        Favorites.ids = arrayListOf(103)
        val activity = AppRun.launch()
        AppRun.nav(activity).navigate(R.id.favFragment)
        AppRun.idle(100)
        val list = (AppRun.fragment(activity) as FavFragment).binding.list
        assertEquals(1, list.adapter!!.itemCount)

        opensDetails(activity, list, 0, 103)
    }

    @Test
    fun aFailedLoadKeepsTheListAndTheAppRunning() {
        val activity = AppRun.launch()
        val before = ModsRepository.mods.value
        val app = RuntimeEnvironment.getApplication()
        // A context whose resources answer every getString with a missing URL makes load fetch a
        // file the server lacks, so the read throws and nothing is posted.
        val missing = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int) = "http://localhost:8765/missing.json"
            }
        }
        ModsRepository.load(missing)
        // load runs on its own thread, so the test sleeps before idling the main looper to let any
        // postValue arrive.
        Thread.sleep(500)
        AppRun.idle(100)
        assertSame(before, ModsRepository.mods.value)
        assertEquals(R.id.homeFragment, AppRun.nav(activity).currentDestination!!.id)
    }

    companion object {
        /** Before the app starts, so that its first load reaches the server. */
        @BeforeClass
        @JvmStatic
        fun serve() = AppRun.startServer()
    }
}
