/*
 * Shows the mod held in SelectedMod.mod: its title, its icon loaded through Coil, its HTML body
 * with inline images, a favorite toggle and an action button. Clicks go to listener classes that
 * receive this fragment and call back into it. startInstall runs a timed progress count from 0 to
 * 100 in a coroutine. Afterwards it sets installState and the button label: 2 with "check" after
 * installing, 3 with "launch" after a successful check, and -1 with "download" when no game
 * package is found. setActionEnabled switches between the progress bar and the enabled action
 * button.
 */
package com.apps.fluity.dolli.fragments.details

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.apps.fluity.dolli.mods.data.Mod
import com.apps.fluity.dolli.mods.data.ModFile
import databinding.FragmentDetailsBinding
import app.details.download.FavoriteClickListener
import app.details.download.TitleImageCallback
import app.details.download.ModFileClickListener
import app.details.download.RecommendationClickListener
import html.HtmlImageGetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import selection.SelectedMod
import storage.Downloads
import storage.Favorites
import us.mods.bedwars.R

class DetailsFragment : Fragment() {

    /**
     * Inflated on the first getBinding call and kept for the fragment's lifetime, so every
     * onCreateView returns the same root view.
     */
    val lazyBinding = lazy { FragmentDetailsBinding.inflate(layoutInflater) }
    @JvmField
    var installState = -1
    @JvmField
    var modFile: ModFile? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        getBinding().navUpBtn.setOnClickListener(RecommendationClickListener(this, DEFAULT_INDEX))

        // With no selected mod, only a toast is shown and the unfilled layout is returned.
        val mod = SelectedMod.mod
        if (mod != null) {
            getBinding().titleCard.title.setText(mod.title.rendered)
            val iconImg: ImageView = getBinding().titleCard.imageView
            iconImg.context.imageLoader
                .enqueue(ImageRequest.Builder(iconImg.context).data(mod.media).target(iconImg).listener(TitleImageCallback(this)).build())
            val textView: TextView = getBinding().text
            val imageGetter = HtmlImageGetter(textView)
            // From API 24 on, FROM_HTML_MODE_LEGACY is passed explicitly; older versions use the
            // two-argument overload. The image getter turns <img> tags into drawables shown in
            // this TextView.
            getBinding().text.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(mod.content.rendered, Html.FROM_HTML_MODE_LEGACY, imageGetter, null) else Html.fromHtml(mod.content.rendered, imageGetter, null)
            if (Favorites.ids.contains(mod.id)) {
                getBinding().favBtn.imageTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.blue_accent, null))
            }
            updateFavIcon(mod)
            getBinding().favBtn.setOnClickListener(FavoriteClickListener(this, mod))

            // Besides enabling the button, this hides the progress bar and resets it to 0.
            setActionEnabled(true)
            getBinding().titleCard.actionButton.setOnClickListener(ModFileClickListener(this, mod, DEFAULT_INDEX))


        } else {
            Toast.makeText(requireContext(), getString(R.string.error_mod_not_found), Toast.LENGTH_LONG).show()
        }
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen cancels every download in Downloads, including ones it did not
        // start.
        Downloads.cancelAll()
    }

    fun getBinding(): FragmentDetailsBinding {
        return lazyBinding.value
    }

    /**
     * The button is tinted blue while the mod id is in Favorites.ids. A null tint restores the
     * drawable's own colors.
     */
    fun updateFavIcon(mod: Mod) {
        if (Favorites.ids.contains(mod.id)) {
            getBinding().favBtn.imageTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.blue_accent, null))
        } else {
            getBinding().favBtn.imageTintList = null
        }
    }

    /**
     * The loop runs 101 steps. Checking waits 60 ms per step, about 6.1 s in total, while
     * installing waits 35 ms, about 3.5 s. The button is enabled again at the end but is not
     * disabled here, so callers handle that.
     */
    fun startInstall(checking: Boolean, mod: Mod) {
        val delayMs: Long
        if (checking) {
            getBinding().titleCard.title.setText(R.string.checking)
            delayMs = 60
        } else {
            getBinding().titleCard.title.setText(R.string.installing)
            delayMs = 35
        }

        var gameNotFound = false
        // The package lookup runs before the progress loop; gameNotFound is true only when neither
        // game package is found.
        if (checking) {
            // Either the full game or the trial has to be installed.
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // The trial package is tried only after the full game fails.
                requireActivity().packageManager
                    .getPackageInfo("com.mojang.minecraftpe", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    requireActivity().packageManager
                        .getPackageInfo("com.mojang.minecrafttrialpe", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    gameNotFound = true
                }
            }
        }
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. In that case no final state is set.
        lifecycleScope.launch {
            for (time in 0..100) {
                // R.string.wait is formatted with the current step as text, so the label counts
                // from 0 to 100 alongside the bar.
                getBinding().titleCard.actionText.text = resources.getString(R.string.wait, time.toString())
                getBinding().titleCard.progressBar.progress = time
                delay(delayMs)
            }

            // There are three outcomes. Checking with no game package gives -1 with "download" and
            // an error toast. Checking with a game package gives 3 with "launch". Installing gives
            // 2 with "check".
            if (checking) {
                setActionEnabled(true)
                getBinding().titleCard.title.setText(mod.title.rendered)
                if (gameNotFound) {
                    installState = -1
                    getBinding().titleCard.actionText.setText(R.string.download)
                    Toast.makeText(requireContext(), getString(R.string.error_game_not_found), Toast.LENGTH_LONG).show()
                } else {
                    installState = 3
                    getBinding().titleCard.actionText.setText(R.string.launch)

                }
            } else {
                installState = 2
                setActionEnabled(true)
                getBinding().titleCard.title.setText(mod.title.rendered)
                getBinding().titleCard.actionText.setText(R.string.check)
            }
        }
    }

    /**
     * Progress is reset to 0 in both states. Disabled shows the bar and greys out the button;
     * enabled hides the bar and tints the button blue.
     */
    fun setActionEnabled(enabled: Boolean) {
        getBinding().titleCard.progressBar.progress = 0
        if (enabled) {
            getBinding().titleCard.progressBar.visibility = View.GONE
            getBinding().titleCard.actionButton.backgroundTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.blue_accent, null))
            getBinding().titleCard.actionButton.setEnabled(true)
        } else {
            getBinding().titleCard.progressBar.visibility = View.VISIBLE
            getBinding().titleCard.actionButton.backgroundTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.card_grey, null))
            getBinding().titleCard.actionButton.setEnabled(false)
        }
    }

    companion object {
        @JvmStatic
        fun runIfVisible(fragment: DetailsFragment, action: () -> Unit) {
            val view = fragment.view
            val isViewReady =
                fragment.isAdded && !fragment.isHidden && view != null && view.windowToken != null && view.visibility == View.VISIBLE
            if (isViewReady) action()
        }

        const val DEFAULT_INDEX: Int = 0
    }
}
