package selection

import com.apps.fluity.dolli.mods.data.Mod
import java.io.File

/**
 * The mod the details screen shows and the file downloaded for it.
 */
object SelectedMod {
    var mod: Mod? = null

    /**
     * JvmField exposes file as a plain field to Java; null until set.
     */
    @JvmField
    var file: File? = null
}
