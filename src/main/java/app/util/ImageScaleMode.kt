/*
 * Declares three image scale modes, REAL, IDENTITY and NOTHING, with no data or behavior.
 */
package app.util

/**
 * 图片缩放模式枚举
 */
enum class ImageScaleMode {
    REAL,
    IDENTITY,
    NOTHING
}
