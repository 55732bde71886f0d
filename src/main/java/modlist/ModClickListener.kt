package modlist

import com.apps.fluity.dolli.mods.data.Mod

/**
 * A screen that opens a mod when its row is clicked.
 */
interface ModClickListener {
    /**
     * Called with the mod of the clicked row.
     */
    fun onModClick(mod: Mod)
}
