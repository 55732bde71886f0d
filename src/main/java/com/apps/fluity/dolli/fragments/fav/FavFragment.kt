/*
 * Shows the favourite mods: for as long as the view lives, each change to ModsRepository.mods goes
 * to a FavModsObserver built on this fragment. A tapped mod is stored in SelectedMod, then the
 * details screen opens.
 */
package com.apps.fluity.dolli.fragments.fav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.apps.fluity.dolli.mods.data.Mod
import databinding.FavBinding
import favorites.FavModsObserver
import modlist.ModClickListener
import repository.ModsRepository
import selection.SelectedMod
import us.mods.bedwars.R

class FavFragment : Fragment(), ModClickListener {
    /**
     * The binding is inflated on first use through layoutInflater, so onCreateView never uses its
     * inflater or container arguments.
     */
    val binding by lazy { FavBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ModsRepository.mods.observe(
            viewLifecycleOwner,
            FavModsObserver(this)
        )

        return binding.root
    }

    override fun onModClick(mod: Mod) {
        // SelectedMod is assigned before navigate, so the mod is already set when the details
        // destination is created.
        SelectedMod.mod = mod
        findNavController().navigate(R.id.detailsFragment, null)
    }
}
