package com.apps.fluity.dolli.mods.data

import com.google.gson.annotations.SerializedName

/**
 * One mod of the mods JSON; title and content hold their text under "rendered", content as HTML.
 */
data class Mod(
    val id: Int,
    val title: Rendered,
    val content: Rendered,
    val media: String?,
    @SerializedName("meta_box") val metaBox: MetaBox
) {
    data class Rendered(val rendered: String)

    data class MetaBox(val download_files: List<ModFile>)
}
