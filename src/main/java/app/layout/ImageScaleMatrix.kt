/*
 * Computes where and how large a drawable lands inside a view for each ImageView ScaleType, as
 * plain numbers rather than a Matrix. computeMatrix resets the state, then fills
 * translateX/translateY, scaleX/scaleY and isFitWidth, which callers read afterwards; every setter
 * is private, so that call is the only writer. Uniform types use one ratio on both axes, FIT_XY
 * stretches each axis on its own, and offsets are view pixels measured after scaling.
 */
package app.layout

import android.widget.ImageView.ScaleType

class ImageScaleMatrix {
    //平移
    var translateX = 0f
        get() = field
        private set
    /**
     * Vertical offset of the scaled drawable's top edge; negative when CENTER_CROP pushes part of
     * it out of the view.
     */
    var translateY = 0f
        get() = field
        private set
    /**
     * 图片是按照宽度进行缩小，还是按照高度进行缩小
     */
    var isFitWidth = false
        get() = field
        private set

    //X轴缩放比例
    var scaleX = 1f
        get() = field
        private set

    //Y轴缩放比例
    var scaleY = 1f
        get() = field
        private set
    /**
     * Uniform ratio chosen by the last computeMatrix; for FIT_XY it holds the larger of the two
     * axis ratios.
     */
    private var scale = 1f
    /**
     * Back to identity, so branches that set only some fields (CENTER sets no scale, FIT_START no
     * offset) leave the rest neutral.
     */
    private fun reset() {
        translateX = 0f
        translateY = 0f
        scale = 1f
        isFitWidth = false
        scaleX = 1f
        scaleY = 1f
    }

    fun computeMatrix(
        viewWidth: Float,
        viewHeight: Float,
        drawableWidth: Float,
        drawableHeight: Float,
        scaleType: ScaleType,
    ) {
        // A zero size would divide by zero in the ratios below; returning before reset keeps the
        // previous result.
        if (viewWidth == 0f || viewHeight == 0f || drawableWidth == 0f || drawableHeight == 0f) return
        reset()
        //平移的量
        val dx = (viewWidth - drawableWidth) / 2f
        val dy = (viewHeight - drawableHeight) / 2f
        //原图片的宽高比
        val originalDrawableAspect = drawableWidth / drawableHeight
        //被Fit进去View的宽高比
        val viewAspect = viewWidth / viewHeight
        //Y轴的缩放比例
        val scaleYRatio = viewHeight / drawableHeight
        //X轴的缩放比例
        val scaleXRatio = viewWidth / drawableWidth
        when (scaleType) {
            ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }
            // Example: a 1000x500 view and a 400x400 drawable give drawable aspect 1 below view
            // aspect 2, so the else branch scales by 1000/400 = 2.5, the height becomes 1000 and
            // translateY = (500 - 1000) / 2 = -250.
            ScaleType.CENTER_CROP -> {//高充满
                if (originalDrawableAspect > viewAspect) {
                    //按高度进行缩放
                    scale = scaleYRatio
                    isFitWidth = false
                    scaleX = scaleYRatio
                    scaleY = scaleYRatio
                    //x轴放大切裁减了，所以要计算x的偏移
                    val cropWidth = drawableWidth * scale
                    translateX = (viewWidth - cropWidth) / 2f
                } else {//宽充满
                    //按宽度进行缩放
                    scale = scaleXRatio
                    isFitWidth = true
                    scaleX = scaleXRatio
                    scaleY = scaleXRatio
                    //y轴放大切裁减了，所以要计算y的偏移
                    val cropHeight = drawableHeight * scale
                    translateY = (viewHeight - cropHeight) / 2f
                }
            }
            // Only a drawable strictly smaller on both axes is just centred at scale 1; an equal
            // side already falls into the shrink-to-fit branches.
            ScaleType.CENTER_INSIDE -> {
                //如果没有拉伸，则平移到中心
                if (drawableWidth < viewWidth && drawableHeight < viewHeight) {
                    translateX = dx
                    translateY = dy
                }
                //宽充满
                else if (originalDrawableAspect > viewAspect) {
                    scale = scaleXRatio
                    isFitWidth = true
                    scaleX = scaleXRatio
                    scaleY = scaleXRatio
                    //y轴缩放了，所以重新平移y轴
                    val fitHeight = drawableHeight * scale
                    translateY = (viewHeight - fitHeight) / 2f
                } else {//高充满
                    scale = scaleYRatio
                    isFitWidth = false
                    scaleX = scaleYRatio
                    scaleY = scaleYRatio
                    //x轴缩放了，所以重新平移x轴
                    val fitWidth = drawableWidth * scale
                    translateX = (viewWidth - fitWidth) / 2f
                }
            }
            // Same 1000x500 view and 400x400 drawable: height fills, scale 500/400 = 1.25, width
            // 500, translateX = (1000 - 500) / 2 = 250.
            ScaleType.FIT_CENTER -> {
                //宽充满
                if (originalDrawableAspect > viewAspect) {
                    scale = scaleXRatio
                    isFitWidth = true
                    scaleX = scaleXRatio
                    scaleY = scaleXRatio
                    //y轴缩放了，所以重新平移y轴
                    val fitHeight = drawableHeight * scale
                    translateY = (viewHeight - fitHeight) / 2f
                } else {//高充满
                    scale = scaleYRatio
                    isFitWidth = false
                    scaleX = scaleYRatio
                    scaleY = scaleYRatio
                    //x轴缩放了，所以重新平移x轴
                    val fitWidth = drawableWidth * scale
                    translateX = (viewWidth - fitWidth) / 2f
                }
            }
            // Same ratios as FIT_CENTER but no offset, so the drawable sits at the top-left.
            ScaleType.FIT_START -> {
                //宽充满
                if (originalDrawableAspect > viewAspect) {
                    scale = scaleXRatio
                    isFitWidth = true
                    scaleX = scaleXRatio
                    scaleY = scaleXRatio
                } else {//高充满
                    scale = scaleYRatio
                    isFitWidth = false
                    scaleX = scaleYRatio
                    scaleY = scaleYRatio
                }
            }
            // The whole leftover space goes before the drawable, pinning it to the bottom or right
            // edge.
            ScaleType.FIT_END -> {
                //宽充满
                if (originalDrawableAspect > viewAspect) {
                    scale = scaleXRatio
                    isFitWidth = true
                    scaleX = scaleXRatio
                    scaleY = scaleXRatio
                    //y轴缩放了，所以重新平移y轴
                    val fitHeight = drawableHeight * scale
                    translateY = viewHeight - fitHeight
                } else {//高充满
                    scale = scaleYRatio
                    isFitWidth = false
                    scaleX = scaleYRatio
                    scaleY = scaleYRatio
                    //x轴缩放了，所以重新平移x轴
                    val fitWidth = drawableWidth * scale
                    translateX = viewWidth - fitWidth
                }
            }
            // Axes scale independently, so the aspect ratio is not kept; isFitWidth is true when
            // the width ratio is the larger.
            ScaleType.FIT_XY -> {
                //参考标准矩阵的计算方式，取最大值
                scale = scaleXRatio.coerceAtLeast(scaleYRatio)
                isFitWidth = scaleXRatio > scaleYRatio
                //拉伸到填充满view
                scaleX = scaleXRatio
                scaleY = scaleYRatio
            }
            else -> {
                //按宽度等比缩放
                scale = scaleXRatio
                isFitWidth = true
                scaleX = scaleXRatio
                scaleY = scaleXRatio
            }
        }
    }
}
