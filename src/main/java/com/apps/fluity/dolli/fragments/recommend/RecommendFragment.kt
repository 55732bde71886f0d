package com.apps.fluity.dolli.fragments.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.apps.fluity.dolli.mods.data.Mod
import databinding.FavBinding
import homescreen.ModsObserver
import modlist.ModClickListener
import repository.ModsRepository
import selection.SelectedMod
import us.mods.bedwars.R

/**
 * The recommendations screen: the mods as a compact list; a row opens its details.
 */
class RecommendFragment : Fragment(), ModClickListener {
    val binding by lazy { FavBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ModsRepository.mods.observe(viewLifecycleOwner, ModsObserver(this, 1))
        return binding.root
    }

    override fun onModClick(mod: Mod) {
        SelectedMod.mod = mod
        findNavController().navigate(R.id.detailsFragment, null)
    }
}
