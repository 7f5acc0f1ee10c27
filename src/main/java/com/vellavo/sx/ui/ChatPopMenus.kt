/*
 * Shows a small two-button popup menu just above an anchor view and forwards taps to an
 * OnOperateListener. The layout is inflated once at construction, and the same PopupWindow is
 * reused across shows. show stores the anchor and then positions the window: it is shown the first
 * time and updated in place while it is already showing. Either button invokes its listener
 * callback and then dismisses the window.
 */
package com.vellavo.sx.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.vellavo.sx.R
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import app.util.setNotFastClickListener as clickToUi

class ChatPopMenus(private val context: Context) {

    private var contentView: View = LayoutInflater.from(context).inflate(R.layout.popup_chat_menu, null)
    private val mTopView: TextView = contentView.findViewById<TextView>(R.id.tv_btn_1)!!
    private val mBottomView: TextView = contentView.findViewById<TextView>(R.id.tv_btn_2)!!

    /**
     * The last argument false makes the window non-focusable; it sizes itself to the wrapped
     * content.
     */
    private val mWindow: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    private var mAnchorView: View? = null

    private var listener: OnOperateListener? = null

    private var mAnchorOffset = 0

    init {
        // Each button calls the listener, if one has been set, and then closes the popup; with no
        // listener a tap only dismisses.
        mTopView.clickToUi {
            listener?.onTopClick()
            dismiss()
        }
        mBottomView.clickToUi {
            listener?.onBottomClick()
            dismiss()
        }

        // A non-null background together with isOutsideTouchable lets a touch outside the window
        // dismiss it.
        mWindow.setBackgroundDrawable(ColorDrawable())
        mWindow.isTouchable = true
        mWindow.animationStyle = R.style.InputPopMenus
        mWindow.isOutsideTouchable = true
    }

    // Places the popup centred above the anchor view.
    private fun updatePosition() {
        // Measuring with UNSPECIFIED in both directions gives the content's natural size, which is
        // needed before the window has ever been laid out.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = w
        contentView.measure(w, h)

        val rw = contentView.measuredWidth
        val rh = contentView.measuredHeight

        val arw = mAnchorView!!.width
        val arh = mAnchorView!!.height

        val location = IntArray(2)
        mAnchorView!!.getLocationOnScreen(location)

        val screenWidth = ScreenUtil.getScreenWidth(context)

        // The top edge is the anchor's screen y minus the popup height, so the popup sits directly
        // above the anchor; for an anchor at y=500 and a popup 80 high, top is 420.
        val top = location[1] - rh
        // This centres the popup horizontally on the anchor: for an anchor at x=100 with width 200
        // and a popup 120 wide, left is 100+100-60=140.
        val left = (location[0] + arw/2f - rw/2).toInt()

        contentView.setPadding(
                contentView.paddingLeft,
                contentView.paddingTop,
                contentView.paddingRight,
                contentView.paddingBottom)

        // Reusing the showing window moves it rather than stacking a second popup.
        if (mWindow.isShowing) {
            mWindow.update(left, top, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        } else {
            mWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, left, top)
        }
    }

    fun dismiss() {
        if (mWindow.isShowing) {
            mWindow.dismiss()
        }
    }

    fun setOnOperateListener(onOperateListener: OnOperateListener) {
        this.listener = onOperateListener
    }

    /**
     * mAnchorView must be set here before updatePosition runs, because updatePosition dereferences
     * it with !!.
     */
    fun show(anchorView: View, offset: Int) {
        mAnchorView = anchorView
        mAnchorOffset = offset

        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        updatePosition()
    }

    interface OnOperateListener {

        fun onTopClick()

        fun onBottomClick()

    }

}
