/*
 * Shows the home mod list: ModsRepository.mods feeds a ModsObserver for the lifetime of the view,
 * and the recommendation button gets its own listener. A tapped mod opens details only after
 * Coroutines.guideCompleted is true. Before that, the user is sent to the help guide.
 */
package com.apps.fluity.dolli.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.apps.fluity.dolli.mods.data.Mod
import databinding.HomeBinding
import app.details.download.RecommendationClickListener
import homescreen.ModsObserver
import repository.ModsRepository
import modlist.ModClickListener
import selection.SelectedMod
import preferences.Coroutines
import us.mods.bedwars.R

class HomeFragment : Fragment(), ModClickListener {
    val binding by lazy { HomeBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ModsRepository.mods.observe(
            viewLifecycleOwner,
            ModsObserver(this, 0)
        )

        binding.recommendationBtn.setOnClickListener(
            RecommendationClickListener(this, 1)
        )

        return binding.root
    }

    override fun onModClick(mod: Mod) {
        // HelpFragment.completeGuide sets guideCompleted. While it is false, a tap opens the guide
        // and SelectedMod keeps its previous value.
        when (Coroutines.guideCompleted) {
            true -> {
                SelectedMod.mod = mod
                findNavController().navigate(R.id.detailsFragment, null)
            }
            else -> {
                findNavController().navigate(R.id.helpFragment, null)
            }
        }
    }
}
