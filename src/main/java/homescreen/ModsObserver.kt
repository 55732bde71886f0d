package homescreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import adapter.ModAdapter
import com.apps.fluity.dolli.fragments.home.HomeFragment
import com.apps.fluity.dolli.fragments.recommend.RecommendFragment
import com.apps.fluity.dolli.mods.data.Mod
import compact.CompactModAdapter

/**
 * Fills a screen's list with the loaded mods: kind 0 is Home's full list, any other kind the
 * compact list of the recommendations screen.
 */
class ModsObserver(val fragment: Fragment, val kind: Int) : Observer<List<Mod>> {
    override fun onChanged(value: List<Mod>) {
        when (kind) {
            0 -> (fragment as HomeFragment).binding.list.adapter = ModAdapter(value, fragment)
            else -> (fragment as RecommendFragment).binding.list.adapter = CompactModAdapter(value, fragment)
        }
    }
}
