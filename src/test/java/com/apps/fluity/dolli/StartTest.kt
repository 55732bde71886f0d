/*
 * Checks that MainActivity starts on homeFragment with the bottom bar visible, and that the bar
 * and the NavController stay in step both ways. It also checks that the bar is hidden once
 * detailsFragment is shown.
 */
package com.apps.fluity.dolli

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import us.mods.bedwars.R

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsHomeWithTheBarAndTheBarNavigates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        val bar = activity.binding.bottomNavView
        assertEquals(View.VISIBLE, bar.visibility)

        // Setting selectedItemId acts like a user tap, and the navigation it starts is only
        // finished after the main looper is idled.
        bar.selectedItemId = R.id.favFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.favFragment, nav.currentDestination!!.id)
        assertTrue(bar.menu.findItem(R.id.favFragment).isChecked)
        // Navigating through the controller instead of the bar checks the other direction: the
        // bar's checked item must follow the current destination.
        nav.navigate(R.id.homeFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bar.menu.findItem(R.id.homeFragment).isChecked)

        nav.navigate(R.id.detailsFragment)
        // Idling the main looper lets the destination change take effect before the bar is read,
        // so the GONE check sees the state after the move to detailsFragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bar.visibility)
    }
}
