package app.effect.model

/**
 * @Package: app.effect.model
 */
data class MusicFilterBean @JvmOverloads constructor(val iconId: Int, val path: String? = null, val music: String? = null)
