package lanmezo

/**
 * Zoom factor and centre point that LanmeZoFeature converts into its start/end region.
 */
data class LanmeZoRemark(val zoom: Double, val centerX: Double, val centerY: Double)
