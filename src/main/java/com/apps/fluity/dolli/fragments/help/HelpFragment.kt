/*
 * Runs a paged guide in a ViewPager2 with tab indicators. A page callback switches the next button
 * between "next" and "finish" and keeps onLastPage in step. On the last page it may also raise a
 * rating dialog. Skip and next clicks go to listener objects that receive this fragment.
 * completeGuide saves completion in Coroutines and in the activity's preferences, then opens the
 * home screen.
 */
package com.apps.fluity.dolli.fragments.help

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import common.Shared
import databinding.HelpBinding
import databinding.RatingDialogBinding
import helpscreen.HelpPagerAdapter
import helpscreen.NextClickListener
import helpscreen.RatingNegativeListener
import helpscreen.RatingPositiveListener
import helpscreen.SkipClickListener
import preferences.Coroutines
import us.mods.bedwars.R

class HelpFragment: Fragment() {
    val binding by lazy { HelpBinding.inflate(layoutInflater) }
    /**
     * Mirrors whether the pager is on position 2. It starts false and only the page callback
     * changes it.
     */
    var onLastPage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.pager.adapter = HelpPagerAdapter()
        // On every page selection this rewrites the button text and onLastPage, so both follow the
        // page when the user swipes back as well as forward.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 2 is the final guide page
                if (position == 2) {
                    // The rating dialog only appears while Shared.rated is false; either way the button
                    // becomes "finish" on this page.
                    if (!Shared.rated) {
                        val dialogBinding = RatingDialogBinding.inflate(layoutInflater)
                        val builder = AlertDialog.Builder(requireContext())
                            .setView(dialogBinding.root)
                        val dialog = builder.create()

                        // Both rating listeners receive the dialog and this fragment. The positive
                        // one also gets dialogBinding, which gives it the dialog's views.
                        dialogBinding.negativeActionBtn.setOnClickListener(RatingNegativeListener(dialog, this@HelpFragment))
                        dialogBinding.positiveActionBtn.setOnClickListener(RatingPositiveListener(dialogBinding, this@HelpFragment, dialog))

                        dialog.show()

                        binding.nextBtn.setText(R.string.help_finish_btn)
                        onLastPage = true

                    } else {
                        binding.nextBtn.setText(R.string.help_finish_btn)
                        onLastPage = true
                    }
                } else {
                    binding.nextBtn.setText(R.string.help_next_btn)
                    onLastPage = false
                }
            }
        })
        // The tab configuration lambda is empty, so each tab is made without text or icon.
        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()

        binding.skipBtn.setOnClickListener(SkipClickListener(this, 0))
        binding.nextBtn.setOnClickListener(NextClickListener(this, 0))

        return binding.root
    }

    /**
     * Завершить обучение
     */
    fun completeGuide() {
        val context = requireActivity()
        // The flag is set in memory first. The same value is then written under the key "guide",
        // and apply() saves it asynchronously.
        Coroutines.guideCompleted = true
        // Activity.getPreferences uses a file tied to this activity's class. Only reads of that
        // same activity's preferences see the key.
        val sharedPref = context.getPreferences(Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean("guide", Coroutines.guideCompleted)
            apply()
        }
        findNavController().navigate(R.id.homeFragment, null)
    }
}
