/*
 * A two-tab header that inflates its layout into itself and keeps the selected index in mPosition,
 * which starts at 0. A click on either tab goes through setActive, which gives the new tab the
 * active text color, gives the previous tab the inactive color, optionally notifies the listener
 * and then stores the new index.
 */
package com.vellavo.sx.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import app.binding.WatchTabBinding

class WatchTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mPosition = 0
    private var mListener: OnTabClickListener? = null
    private var mBinding: WatchTabBinding? = WatchTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Clicks pass notifyListener as true, so taps reach the listener while callers can switch
        // tabs silently.
        mBinding?.tabOneLayout.setNotFastClickListener {
            setActive(0, true)
        }
        mBinding?.tabTwoLayout.setNotFastClickListener {
            setActive(1, true)
        }
    }

    fun setActive(position: Int, notifyListener: Boolean) {
        // Choosing the current tab again returns early: no recoloring and no callback.
        if (mPosition == position) {
            return
        }

        // A position other than 0 or 1 recolors no tab but is still reported and stored.
        when (position) {
            0 -> mBinding?.run {
                tabOneText?.setTextColor(ContextCompat.getColor(context, R.color.text_active))
            }
            1 -> mBinding?.run {
                tabTwoText?.setTextColor(ContextCompat.getColor(context, R.color.text_active))
            }
        }

        when (mPosition) {
            0 -> mBinding?.run {
                tabOneText?.setTextColor(ContextCompat.getColor(context, R.color.text_inactive))
            }
            1 -> mBinding?.run {
                tabTwoText?.setTextColor(ContextCompat.getColor(context, R.color.text_inactive))
            }
        }

        if (notifyListener) {
            mListener?.onTabClicked(position)
        }

        // Stored last, so during the callback mPosition still holds the previous tab.
        mPosition = position
    }

    fun setListener(listener: OnTabClickListener) {
        mListener = listener
    }

    interface OnTabClickListener {
        fun onTabClicked(position: Int)
    }
}
