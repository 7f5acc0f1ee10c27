/*
 * A four-tab bar built from SummaryListBinding. A click on a row selects a tab index. setActive
 * then gives the new tab the active colour and shows its divider, resets the previous tab, and
 * optionally reports the index to an OnTabClickListener. setNotification writes capped badge
 * counts into each row's title and hides the badges for zero or negative counts. The index order
 * is not the row order: 0 is rowTwo, 1 is rowThree, 2 is rowFour and 3 is rowOne.
 */
package com.vellavo.sx.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SummaryListBinding
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import com.vellavo.sx.R

class MessageTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init and never cleared in this class, so the safe calls below always reach the
     * views.
     */
    private var mBinding: SummaryListBinding? = null

    init {
        mBinding = SummaryListBinding.inflate(LayoutInflater.from(context), this, true)

        // Every row click passes notify = true, so the listener hears about user selections.
        // Clicking the current tab is dropped by the early return in setActive.
        mBinding?.rowTwo.setNotFastClickListener {
            setActive(0, true)
        }

        mBinding?.rowThree.setNotFastClickListener {
            setActive(1, true)
        }

        mBinding?.rowFour.setNotFastClickListener {
            setActive(2, true)
        }

        mBinding?.rowOne.setNotFastClickListener {
            setActive(3, true)
        }
    }

    /**
     * This initialiser runs after the init block above, so a position set during init would be
     * reset to 0. Nothing is styled at construction, so the look of tab 0 comes from the layout
     * alone.
     */
    private var mPosition: Int = 0
    fun setActive(position: Int, notify: Boolean) {
        // Reselecting the current tab does nothing and sends no callback. An out-of-range value
        // such as 5 styles no new tab. It still resets the old tab, notifies the listener and
        // stores 5.
        if (mPosition == position) return

        when (position) {
            0 -> {
                mBinding?.rowTwoValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_active))
                }
                mBinding?.middleDivider?.setVisible()
            }
            1 -> {
                mBinding?.rowThreeValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_active))
                }
                mBinding?.lowerDivider?.setVisible()
            }
            2 -> {
                mBinding?.rowFourValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_active))
                }
                mBinding?.bottomDivider?.setVisible()
            }
            3 -> {
                mBinding?.rowOneValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_active))
                }
                mBinding?.topDivider?.setVisible()
            }
        }

        // The previous tab is reset after the new one is styled. They can never be the same tab
        // here, because of the early return.
        when (mPosition) {
            0 -> {
                mBinding?.rowTwoValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_inactive))
                }
                mBinding?.middleDivider?.setHidden(true)
            }
            1 -> {
                mBinding?.rowThreeValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_inactive))
                }
                mBinding?.lowerDivider?.setHidden(true)
            }
            2 -> {
                mBinding?.rowFourValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_inactive))
                }
                mBinding?.bottomDivider?.setHidden(true)
            }
            3 -> {
                mBinding?.rowOneValue?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.tab_inactive))
                }
                mBinding?.topDivider?.setHidden(true)
            }
        }
        // notify = false lets a caller sync the selection without a callback.
        if (notify) {
            mListener?.onTabClicked(position)
        }
        mPosition = position
    }

    interface OnTabClickListener {
        fun onTabClicked(position: Int)
    }

    /**
     * Declared after init, so it is null until setListener is called; clicks made before then
     * change tabs silently.
     */
    private var mListener: OnTabClickListener? = null
    fun setListener(listener: OnTabClickListener) {
        mListener = listener
    }

    /**
     * Counts map to rows in the same order as the tab indices: chats to rowTwoTitle, call to
     * rowThreeTitle, me to rowFourTitle and contacts to rowOneTitle. Values of 100 or more show an
     * ellipsis, so 99 shows "99" and 100 shows "…".
     */
    fun setNotification(chats: Int, call: Int, me: Int, contacts: Int) {
        mBinding?.rowTwoTitle?.run {
            text = if (chats < 100) {
                "$chats"
            } else {
                "\u2026"
            }
        }
        mBinding?.rowThreeTitle?.run {
            text = if (call < 100) {
                "$call"
            } else {
                "\u2026"
            }
        }
        mBinding?.rowFourTitle?.run {
            text = if (me < 100) {
                "$me"
            } else {
                "\u2026"
            }
        }
        mBinding?.rowOneTitle?.run {
            text = if (contacts < 100) {
                "$contacts"
            } else {
                "\u2026"
            }
        }
        // A zero or negative count hides its badge, even though its text was already set above.
        if (chats <= 0) {
            mBinding?.rowTwoTitle?.setHidden(true)
        } else {
            mBinding?.rowTwoTitle?.setVisible()
        }
        if (call <= 0) {
            mBinding?.rowThreeTitle?.setHidden(true)
        } else {
            mBinding?.rowThreeTitle?.setVisible()
        }
        if (me <= 0) {
            mBinding?.rowFourTitle?.setHidden(true)
        } else {
            mBinding?.rowFourTitle?.setVisible()
        }
        if (contacts <= 0) {
            mBinding?.rowOneTitle?.setHidden(true)
        } else {
            mBinding?.rowOneTitle?.setVisible()
        }
    }
}
