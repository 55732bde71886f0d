/*
 * Tests the help guide under Robolectric: paging with next, and finishing or skipping. Finishing
 * and skipping both set the guide flag in memory and in preferences and return to Home. It also
 * covers the rating dialog on the last page. Each flag is restored from preferences on the next
 * launch, which the tests show by clearing the in-memory value and launching again.
 */
package com.apps.fluity.dolli

import android.app.AlertDialog
import android.content.Intent
import com.apps.fluity.dolli.fragments.help.HelpFragment
import common.Shared
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import preferences.Coroutines
import support.AppRun
import us.mods.bedwars.R

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private lateinit var activity: MainActivity

    private fun openGuide(): HelpFragment {
        activity = AppRun.launch()
        AppRun.nav(activity).navigate(R.id.helpFragment)
        AppRun.idle(100)
        return AppRun.fragment(activity) as HelpFragment
    }

    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun nextWalksThePagesAndFinishCompletesTheGuide() {
        val help = openGuide()
        // Three pages with one tab each; next moves one page and turns into the finish button on
        // page 2, the last.
        assertEquals(3, help.binding.pager.adapter!!.itemCount)
        assertEquals(3, help.binding.tabs.tabCount)
        assertEquals(R.id.helpFragment, AppRun.nav(activity).currentDestination!!.id)
        help.binding.nextBtn.performClick()
        AppRun.idle(500)
        assertEquals(1, help.binding.pager.currentItem)
        assertEquals(activity.getString(R.string.help_next_btn), help.binding.nextBtn.text.toString())
        help.binding.nextBtn.performClick()
        AppRun.idle(500)
        assertEquals(activity.getString(R.string.help_finish_btn), help.binding.nextBtn.text.toString())
        assertFalse(Coroutines.guideCompleted)

        // Finish on the last page completes the guide and navigates to Home.
        help.binding.nextBtn.performClick()
        AppRun.idle(100)
        assertTrue(Coroutines.guideCompleted)
        assertTrue(AppRun.prefs().getBoolean("guide", false))
        assertEquals(R.id.homeFragment, AppRun.nav(activity).currentDestination!!.id)

        Coroutines.guideCompleted = false
        AppRun.launch()
        assertTrue(Coroutines.guideCompleted)
    }

    @Test
    fun skipCompletesTheGuideAtOnce() {
        val help = openGuide()
        help.binding.skipBtn.performClick()
        AppRun.idle(100)
        assertTrue(Coroutines.guideCompleted)
        assertTrue(AppRun.prefs().getBoolean("guide", false))
        assertEquals(R.id.homeFragment, AppRun.nav(activity).currentDestination!!.id)
    }

    @Test
    fun ratingDialogOnTheLastPageUntilRated() {
        var help = openGuide()
        assertNull(dialog())
        // Reaching page 2 opens the rating dialog; the negative button dismisses it and leaves
        // rated false, so coming back to the page shows a new dialog.
        help.binding.pager.currentItem = 2
        AppRun.idle(500)
        val first = dialog()!!
        assertTrue(first.isShowing)
        shadowOf(first).view.findViewById<android.view.View>(R.id.negativeActionBtn).performClick()
        assertFalse(first.isShowing)
        assertFalse(Shared.rated)

        help.binding.pager.currentItem = 1
        help.binding.pager.currentItem = 2
        AppRun.idle(500)
        val second = dialog()!!
        // The positive button sets rated in memory and under "rate" in preferences, and opens the
        // store page for the app id.
        shadowOf(second).view.findViewById<android.view.View>(R.id.positiveActionBtn).performClick()
        assertFalse(second.isShowing)
        assertTrue(Shared.rated)
        assertTrue(AppRun.prefs().getBoolean("rate", false))
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("?id=us.mods.bedwars"))

        // Once the app is rated, no new dialog appears and the latest dialog is still the second
        // one.
        help.binding.pager.currentItem = 1
        help.binding.pager.currentItem = 2
        AppRun.idle(500)
        assertSame(second, dialog())

        Shared.rated = false
        AppRun.launch()
        assertTrue(Shared.rated)
    }

    companion object {
        /** Before the app starts, so that its first load reaches the server. */
        @BeforeClass
        @JvmStatic
        fun serve() = AppRun.startServer()
    }
}
