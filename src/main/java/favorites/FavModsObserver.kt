package favorites

import androidx.lifecycle.Observer
import adapter.ModAdapter
import com.apps.fluity.dolli.fragments.fav.FavFragment
import com.apps.fluity.dolli.mods.data.Mod
import storage.Favorites

/**
 * Fills the favourites list with the loaded mods whose id is in Favorites.ids.
 */
class FavModsObserver(val fragment: FavFragment) : Observer<List<Mod>> {
    override fun onChanged(value: List<Mod>) {
        fragment.binding.list.adapter = ModAdapter(value.filter { Favorites.ids.contains(it.id) }, fragment)
    }
}
