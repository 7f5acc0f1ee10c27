/*
 * Draws a three-tab header from an inflated binding and keeps one tab styled as selected. Taps on
 * the three containers call setActive with positions 0, 1 and 2. setActive bolds the new tab and
 * shows its divider, reverts the previously stored tab, notifies the OnTabClickListener and then
 * stores the new position. setShot toggles the badge image on tab 2.
 */
package com.vellavo.sx.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.HeaderRowBinding
import app.util.setHidden as setInvisible
import app.util.setNotFastClickListener
import app.util.setVisible

class FeedTabView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mListener: OnTabClickListener? = null

    /**
     * Tab currently styled as selected; it is updated last in setActive, so the unselect branch
     * still sees the old tab.
     */
    private var mPosition = 0
    interface OnTabClickListener {
        fun onTabClicked(position: Int, user: Boolean)
        fun onRedClicked(position: Int)
    }

    private var mBinding: HeaderRowBinding? = null

    init {

        mBinding = HeaderRowBinding.inflate(LayoutInflater.from(context), this, true);

        with(mBinding?.actionContainer) {
            setNotFastClickListener{
                setActive(0, true)
            }
        }

        with(mBinding?.iconContainer) {
            setNotFastClickListener{
                setActive(1, true)
            }
        }

        with(mBinding?.badgeContainer) {
            setNotFastClickListener{
                setActive(2, true)
            }
        }
    }

    /**
     * Does nothing when position equals the stored one, so tapping the selected tab, or calling
     * setActive(0, …) on a fresh view, changes no styling. Positions outside 0..2 match no branch
     * but are still stored: going from 0 to 5 unstyles tab 0 and selects none.
     */
    fun setActive(position: Int, user: Boolean) {
        if (mPosition != position) {
            mListener?.onTabClicked(position, false)
        }

        if (mPosition != position) {
            // 选中态
            when (position) {

                // Each branch pairs one label with its divider: the selected color resource, the
                // divider shown and bold text.
                0->{
                    mBinding?.actionText?.setTextColor(ContextCompat.getColor(context, 2131099697))
                    mBinding?.dividerBottom?.setVisible()
                    mBinding?.actionText?.typeface = Typeface.DEFAULT_BOLD
                }

                1 -> {
                    mBinding?.titleText?.setTextColor(ContextCompat.getColor(context, 2131099697))
                    mBinding?.divider?.setVisible()
                    mBinding?.titleText?.typeface = Typeface.DEFAULT_BOLD
                }
                2 -> {
                    mBinding?.badgeText?.setTextColor(ContextCompat.getColor(context, 2131099697))
                    mBinding?.footerDivider?.setVisible()
                    mBinding?.badgeText?.typeface = Typeface.DEFAULT_BOLD
                }
            }


            // 未选中态
            when (mPosition) {

                // Mirror of the selected branch for the previous tab: the other color resource,
                // the divider hidden and the default typeface.
                0->{
                    mBinding?.actionText?.setTextColor(ContextCompat.getColor(context, 2131100636))
                    mBinding?.dividerBottom?.setInvisible(true)
                    mBinding?.actionText?.typeface = Typeface.DEFAULT
                }

                1 -> {
                    mBinding?.titleText?.setTextColor(ContextCompat.getColor(context, 2131100636))
                    mBinding?.divider?.setInvisible(true)
                    mBinding?.titleText?.typeface = Typeface.DEFAULT
                }
                2 -> {
                    mBinding?.badgeText?.setTextColor(ContextCompat.getColor(context, 2131100636))
                    mBinding?.footerDivider?.setInvisible(true)
                    mBinding?.badgeText?.typeface = Typeface.DEFAULT
                }
            }

            if (user) {
                mListener?.onTabClicked(position, true)
            }

            mPosition = position
        }
    }

    fun setListener(listener: OnTabClickListener) {
        mListener = listener
    }

    /**
     * Only position 2 has a badge image; other positions are ignored. INVISIBLE keeps the image's
     * layout space.
     */
    fun setShot(position: Int, isShow: Boolean = true) {

        if (position == 2) {

            mBinding?.badgeImage?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        }

    }
}
