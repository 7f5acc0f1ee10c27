package app.indicator

/**
 * Sizes of a page indicator's dots, in pixels: each dot's width and the gap between two dots.
 */
class IndicatorOptions {
    var itemWidth: Float = 0f
    var itemGap: Float = 0f
}
