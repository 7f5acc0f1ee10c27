/*
 * A full-screen overlay that walks the user through a two-step guide by highlighting a target view
 * and placing a text panel next to it. attachToRoot adds it to the Activity's decor view, and the
 * setGuide methods only position and reveal it. So attachToRoot must come first, or nothing is
 * seen. setGuide1 shows the first panel below its target and hands control back through next.
 * setGuide2 shows the second panel level with its target. dismiss hides the overlay and detaches
 * it.
 */
package com.vellavo.sx.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.PointHighlightGuideBinding
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.R
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.tryAction as tryRun

class PointHighlightGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var mBinding: PointHighlightGuideBinding? = null

    init {
        mBinding = PointHighlightGuideBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts hidden so that attaching it to the window does not cover the screen before a
        // guide step is set.
        visibility = View.GONE
    }

    fun attachToRoot() {
        tryRun {
            // Only an Activity context gives a window to attach to; any other context leaves the
            // view detached.
            val act = (context as? Activity) ?: return@tryRun
            val root = act.window.decorView as ViewGroup
            // The parent check stops repeated calls from adding the view twice, since adding a
            // view that already has a parent throws.
            if (parent == null) root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun dismiss() {
        tryRun {
            // Hides first, then detaches; the same instance can be attached again later with
            // attachToRoot.
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this )
        }
    }

    fun setGuide1(
        targetView: View?,
        radius: Int = 0,
        padding: Float = 8f, next: () -> Unit
    ) {
        // A missing target leaves the overlay and its click listener unchanged.
        if (targetView == null) return
        tryRun {
            // Both positions are in window coordinates; subtracting the overlay's own position
            // gives the target's offset inside the overlay.
            val targetLocation = IntArray(2)
            targetView.getLocationInWindow(targetLocation)

            val rootLocation = IntArray(2)
            this@PointHighlightGuideView.getLocationInWindow(rootLocation)

            //设置高亮视图
            mBinding?.highlight?.setTargetView(targetView, targetLocation, rootLocation, radius, padding)

            visibility = View.VISIBLE
            mBinding?.guide1Layout?.setHidden(true)
            mBinding?.guide2Layout?.setHidden()

            // Places the first panel just below the target: a target with its top at 300 and a
            // height of 120, in an overlay that starts at 0, gives 420.
            mBinding?.guide1Layout?.translationY = (targetLocation[1] - rootLocation[1] + targetView.height).toFloat()

            val ss = SpannableString("积分是平台推出的兑换体系，您可以通过回消息/接视频/收礼物等互动行为来获得积分。积分可用于兑换现金或金币。")
            // The span ranges are fixed character indices into this exact text; changing the text
            // needs new indices, and an end past the text's length makes setSpan throw.
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#FF221F")), 18, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#FF221F")), 47, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding?.guideText?.text = ss

            // Makes the panel visible in a posted action, so it shows only after the translation
            // and text set above.
            mBinding?.guide1Layout?.post {
                mBinding?.guide1Layout?.setVisible()
            }
        }
        // Set outside tryRun, so a tap on the highlight runs next and the caller decides the
        // following step.
        mBinding?.highlight?.setNotFastClickListener { next() }
    }

    fun setGuide2(targetView: View?, radius: Int = 0, padding: Float = 8f) {

        if (targetView == null) return
        tryRun {
            val targetLocation = IntArray(2)
            targetView.getLocationInWindow(targetLocation)

            val rootLocation = IntArray(2)
            this@PointHighlightGuideView.getLocationInWindow(rootLocation)

            //设置高亮视图
            mBinding?.highlight?.setTargetView(targetView, targetLocation, rootLocation, radius, padding)
            visibility = View.VISIBLE
            mBinding?.guide1Layout?.setHidden()
            mBinding?.guide2Layout?.setHidden(true)

            // Unlike the first step, the second panel lines up with the target's top edge rather
            // than its bottom.
            mBinding?.guide2Layout?.translationY = (targetLocation[1] - rootLocation[1]).toFloat()

            mBinding?.guide2Layout?.post {
                mBinding?.guide2Layout?.setVisible()
            }


        }
        // Both the button and the link open the same details page and then close the overlay,
        // which ends the guide.
        mBinding?.integrationButton.setNotFastClickListener {
            WebBrowserActivity.start(context, resources.getString(R.string.integration_details), "https://cdn.app.example/h5/integration.html")
            dismiss()
        }
        mBinding?.integrationLink.setNotFastClickListener {
            WebBrowserActivity.start(context, resources.getString(R.string.integration_details), "https://cdn.app.example/h5/integration.html")
            dismiss()
        }
        // In this step a tap on the highlight only closes the overlay instead of advancing.
        mBinding?.highlight?.setNotFastClickListener { dismiss() }
    }


}
