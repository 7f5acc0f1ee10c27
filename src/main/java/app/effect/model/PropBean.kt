package app.effect.model

/**
 * @Package: app.effect.model
 * @ClassName: PropBean
 */
data class PropBean @JvmOverloads constructor(val iconId: Int, val path: String?, val descId: Int = 0)
