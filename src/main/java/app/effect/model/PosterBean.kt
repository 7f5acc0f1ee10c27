package app.effect.model

/**
 * @Package: app.effect.model
 * @ClassName: PosterBean
 */
data class PosterBean(val path: String, val gridIconPath: String, val listIconPath: String, val warpIntensity: Double)
