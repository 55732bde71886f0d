/*
 * Drives the details screen under Robolectric against the local mod server. It covers opening a
 * Home row, the error for a missing mod, favourites saved as JSON in preferences and read back on
 * the next launch, and choosing, downloading and launching a file. It also steps through the check
 * and install states of installState. Favourites and the saved file live in process-wide objects,
 * so reset clears them before each test.
 */
package com.apps.fluity.dolli

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.RadioButton
import com.apps.fluity.dolli.fragments.details.DetailsFragment
import com.apps.fluity.dolli.fragments.fav.FavFragment
import com.apps.fluity.dolli.fragments.home.HomeFragment
import com.apps.fluity.dolli.mods.data.ModFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import selection.SelectedMod
import storage.Favorites
import support.AppRun
import us.mods.bedwars.R

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        Favorites.ids = ArrayList()
        SelectedMod.file = null
    }

    /** Opens the details of the Home row at position, as users do once the guide is done. */
    private fun open(position: Int): DetailsFragment {
        // With guide set in preferences, a row tap opens details; without it, the tap opens the
        // guide.
        AppRun.prefs().edit().putBoolean("guide", true).commit()
        activity = AppRun.launch()
        val home = AppRun.fragment(activity) as HomeFragment
        AppRun.waitUntil { home.binding.list.findViewHolderForAdapterPosition(position) != null }
        home.binding.list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idle(100)
        return AppRun.fragment(activity) as DetailsFragment
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsTheSelectedModAndGoesBack() {
        val details = open(0)
        val binding = details.getBinding()
        assertEquals("Castle Map", binding.titleCard.title.text.toString())
        assertTrue(binding.text.text.toString().contains("A castle with four towers."))
        AppRun.waitUntil { binding.titleCard.imageView.drawable != null }

        binding.navUpBtn.performClick()
        AppRun.idle(100)
        assertEquals(R.id.homeFragment, AppRun.nav(activity).currentDestination!!.id)
    }

    @Test
    fun withoutASelectedModShowsTheError() {
        activity = AppRun.launch()
        // Clearing the selection after launch and navigating straight to details makes the
        // fragment show the not-found toast.
        SelectedMod.mod = null
        AppRun.nav(activity).navigate(R.id.detailsFragment)
        AppRun.idle()
        assertEquals(activity.getString(R.string.error_mod_not_found), toast())
    }

    @Test
    fun favouriteTogglesSavesAndIsReadBack() {
        val details = open(1)
        val favBtn = details.getBinding().favBtn
        favBtn.performClick()
        // Row 1 is mod 102; the first tap adds it, saves [102] and tints the button blue_accent,
        // and the second tap saves [] and clears the tint.
        assertEquals(arrayListOf(102), Favorites.ids)
        assertEquals("[102]", AppRun.prefs().getString("favs", null))
        assertEquals(activity.getColor(R.color.blue_accent), favBtn.imageTintList!!.defaultColor)

        favBtn.performClick()
        assertEquals("[]", AppRun.prefs().getString("favs", null))
        assertNull(favBtn.imageTintList)

        favBtn.performClick()
        // Emptying the in-memory list before a new launch shows that the activity restores [102]
        // from preferences, and the favourites list then has one row.
        Favorites.ids = ArrayList()
        val next = AppRun.launch()
        assertEquals(arrayListOf(102), Favorites.ids)
        AppRun.nav(next).navigate(R.id.favFragment)
        AppRun.idle(100)
        assertEquals(1, (AppRun.fragment(next) as FavFragment).binding.list.adapter!!.itemCount)
    }

    @Test
    fun choosesAFileDownloadsItAndLaunchesTheGame() {
        val details = open(1)
        val binding = details.getBinding()
        // In installState 0 the first tap lists the mod's files as radio buttons, two here.
        binding.titleCard.actionButton.performClick()
        AppRun.idle(800)
        assertEquals(2, binding.radioGroup.childCount)
        assertEquals("Sword add-on", (binding.radioGroup.getChildAt(1) as RadioButton).text.toString())

        // Checking id 1 selects the second child, Sword add-on, whose title fills the download bar
        // while the state stays 0.
        binding.radioGroup.check(1)
        assertEquals("Sword add-on", binding.downloadBar.fileTitle.text.toString())
        assertEquals(0, details.installState)
        assertTrue(binding.titleCard.actionButton.isEnabled)

        // The second tap downloads: the choices are removed, installState reaches 3, the saved
        // file equals the stub, and the title and action text change.
        binding.titleCard.actionButton.performClick()
        AppRun.idle(700)
        assertEquals(0, binding.radioGroup.childCount)
        AppRun.waitUntil { details.installState == 3 }
        val saved = SelectedMod.file!!
        assertEquals(File("stubs/mods/files/sword.mcaddon").readText(), saved.readText())
        assertEquals("Fire Sword", binding.titleCard.title.text.toString())
        assertEquals(activity.getString(R.string.launch), binding.titleCard.actionText.text.toString())

        binding.titleCard.actionButton.performClick()
        val launched = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, launched.action)
        // The launch intent is ACTION_VIEW with the saved file's path inside an import URI.
        assertEquals("minecraft://?import=" + saved.path, launched.dataString)
    }

    @Test
    fun downloadAndLaunchErrors() {
        val details = open(1)
        val action = details.getBinding().titleCard.actionButton
        // Forcing state 0 with no file chosen gives the not-selected toast; a file the server
        // cannot serve gives the download error.
        details.installState = 0
        action.performClick()
        AppRun.idle(800)
        assertEquals(activity.getString(R.string.error_file_not_selected), toast())

        details.modFile = ModFile("Gone", "gone.mcpack", "http://localhost:8765/files/gone.mcpack")
        details.installState = 0
        action.performClick()
        AppRun.waitUntil { toast() == activity.getString(R.string.error_downloading) }

        // State 3 with no saved file fails with file-not-found; with a file set but
        // checkActivities on, no activity resolves the intent and the launch fails with
        // game-not-found.
        details.installState = 3
        action.performClick()
        assertEquals(activity.getString(R.string.error_file_not_found), toast())

        SelectedMod.file = File("saved.mcpack")
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        action.performClick()
        assertEquals(activity.getString(R.string.error_game_not_found), toast())
    }

    @Test
    fun checkFindsTheGameOrNotAndInstallEndsInCheck() {
        val details = open(0)
        val binding = details.getBinding()
        // State 2 runs the check: without the game package it ends in -1, with the Download text
        // and game-not-found.
        details.installState = 2
        binding.titleCard.actionButton.performClick()
        AppRun.idle(9000)
        assertEquals(-1, details.installState)
        assertEquals(activity.getString(R.string.download), binding.titleCard.actionText.text.toString())
        assertEquals(activity.getString(R.string.error_game_not_found), toast())

        // Registering only a PackageInfo with the game's package name is enough for the check to
        // end in 3 with Launch.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        details.installState = 2
        binding.titleCard.actionButton.performClick()
        AppRun.idle(9000)
        assertEquals(3, details.installState)
        assertEquals(activity.getString(R.string.launch), binding.titleCard.actionText.text.toString())

        // State 1 ends in 2, shows the Check text and hides the progress bar.
        details.installState = 1
        binding.titleCard.actionButton.performClick()
        AppRun.idle(6000)
        assertEquals(2, details.installState)
        assertEquals(activity.getString(R.string.check), binding.titleCard.actionText.text.toString())
        assertFalse(binding.titleCard.progressBar.isShown)
    }

    companion object {
        /** Before the app starts, so that its first load reaches the server. */
        @BeforeClass
        @JvmStatic
        fun serve() = AppRun.startServer()
    }
}
