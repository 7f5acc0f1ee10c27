/*
 * A ConstraintLayout that inflates svga_layout into itself and drives two of its children: the
 * SVGAImageView svga_image, which plays an SVGA gift animation, and the TextView gift_num, which
 * shows the gift count in a custom font with an enter animation. playGiftAnimation sets up both
 * children, showGiftNumber refreshes only the count, and setSizeMode picks the image's scale type.
 * Each method looks its child up by id on every call and does nothing if that child is missing.
 */
package com.pelnono.base.tool.svga

import res.R
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaView(context: Context) : ConstraintLayout(context) {
    init {
        // Passing this with attachToRoot true makes the inflated views children of this layout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.svga_layout, this, true)
    }

    fun playGiftAnimation(videoItem: SVGAVideoEntity, count: Int, callBack: SVGACallback) {
        findViewById<SVGAImageView>(R.id.svga_image)?.apply {
            setImageDrawable(SVGADrawable(videoItem))
            // The drawable is set first, then the animation starts, and the callback is attached
            // last.
            startAnimation()
            setCallback(callBack)
        }

        findViewById<TextView>(R.id.gift_num)?.apply {
            // The font is loaded from assets again on every call, and createFromAsset throws if
            // the file is not there.
            typeface = Typeface.createFromAsset(context.assets, "fonts/font_gift_num.otf")
            // For a count of 5 the label reads "× 5".
            text = "× $count"
            // Assigning the view's animation and then calling start on it replays the
            // gift_num_anim enter animation each time the count changes.
            animation = AnimationUtils.loadAnimation(context, R.anim.gift_num_anim)
            animation.start()
        }
    }

    /**
     * 特效数字增加显示
     */
    fun showGiftNumber(count: Int) {
        // Same steps as the text part of playGiftAnimation, but the SVGA image is left untouched.
        findViewById<TextView>(R.id.gift_num)?.apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/font_gift_num.otf")
            text = "× $count"
            animation = AnimationUtils.loadAnimation(context, R.anim.gift_num_anim)
            animation.start()
        }
    }

    /**
     * 设置特效显示模式。
     *
     * @param size 特效模式。FULL_SCREEN-全屏,其余-居中
     *
     */
    fun setSizeMode(size: String) {
        findViewById<SVGAImageView>(R.id.svga_image)?.apply {
            // The match is exact and case-sensitive, so any other string, including "full_screen",
            // falls to the centred mode.
            when (size) {
                "FULL_SCREEN" -> {
                    // CENTER_CROP fills the view and crops whatever overflows, while CENTER_INSIDE
                    // scales the image down so all of it stays visible.
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }
                else -> {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                }
            }
        }
    }

}
