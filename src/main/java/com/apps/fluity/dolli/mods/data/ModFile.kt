package com.apps.fluity.dolli.mods.data

/**
 * A downloadable file of a mod: its shown title, the file name it is saved under and its URL.
 */
data class ModFile(val title: String, val name: String, val url: String)
