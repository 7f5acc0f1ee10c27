package app.effect.model

/**
 * @ClassName: StyleBean
 */
data class StyleBean @JvmOverloads constructor(
        val key: String?,
        val strId: Int,
        val iconId: Int,
        val desRes: Int,
        val canUseFunction: Boolean = true)
