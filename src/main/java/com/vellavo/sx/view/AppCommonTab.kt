/*
 * Turns a RecyclerView into a horizontal row of text tabs, styled from XML attributes that the
 * constructor reads once. setTab installs a fresh horizontal layout manager and Adapter holding
 * the labels and the first selection. The adapter keeps one selected index and styles each row as
 * selected (size, colour, fake bold, visible indicator) or unselected. A tap goes through
 * tryToSelectTab, which ignores re-taps, moves the selection and fires the callback. selectTab
 * called from outside moves the selection without the callback, and does nothing until setTab has
 * created the adapter.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.tryAction as launchSafely
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

class AppCommonTab : RecyclerView {

    private var mAdapter: Adapter? = null
    private var mSelectedCallback: ((Int) -> Unit)? = null

    private var mTabPaddingHorizontal = 0
    private var mTabPaddingTop = 0
    private var mTabPaddingBottom = 0
    private var mTabSelectedColor = 0
    private var mTabUnselectedColor = 0
    private var mTabSelectedSize = 0
    private var mTabUnselectedSize = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.AppCommonTab, 0, 0)
        val hPadding = typedArray.getDimensionPixelSize(0, 0)
        // The strip's own horizontal padding applies to its left and right edges only; the per-tab
        // padding is stored separately for convert.
        setPadding(hPadding, 0, hPadding, 0)
        mTabPaddingHorizontal = typedArray.getDimensionPixelSize(4, 0)
        mTabPaddingTop = typedArray.getDimensionPixelSize(5, 0)
        mTabPaddingBottom = typedArray.getDimensionPixelSize(3, 0)
        mTabSelectedColor = typedArray.getColor(1, 0)
        mTabUnselectedColor = typedArray.getColor(6, 0)
        mTabSelectedSize = typedArray.getDimensionPixelSize(2, 0)
        mTabUnselectedSize = typedArray.getDimensionPixelSize(7, 0)
        typedArray.recycle()
        // Lets rows draw into the padding area while scrolling instead of being clipped at it.
        clipToPadding = false
    }

    fun selectTab(index: Int) {
        mAdapter?.selectTab(index)
    }

    /**
     * Each call replaces the adapter, so any earlier selection and items are dropped.
     */
    fun setTab(list: List<String>, index: Int = 0) {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = Adapter()
        mAdapter?.setNewInstance(list.toMutableList())
        // Runs after setNewInstance so itemCount already counts the new list when the range checks
        // in selectTab run.
        mAdapter?.selectTab(index)
        adapter = mAdapter
    }

    fun setTabSelectedCallback(callback: ((Int) -> Unit)?) {
        mSelectedCallback = callback
    }

    inner class Adapter : BaseQuickAdapter<String, BaseViewHolder>(2131558617) {

        /**
         * -1 means no tab is selected yet.
         */
        private var mCurrentIndex = -1

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getViewOrNull<TextView>(R.id.tv)?.also { tv ->
                tv.setPadding(
                    mTabPaddingHorizontal, mTabPaddingTop,
                    mTabPaddingHorizontal, mTabPaddingBottom
                )
                tv.text = item
                // Both branches set every style property, because a recycled holder may still
                // carry the other state.
                if (holder.absoluteAdapterPosition == mCurrentIndex) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabSelectedSize.toFloat())
                    tv.setTextColor(mTabSelectedColor)
                    tv.paint?.isFakeBoldText = true
                    holder.getViewOrNull<View>(R.id.tab_indicator)?.setVisible()
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabUnselectedSize.toFloat())
                    tv.setTextColor(mTabUnselectedColor)
                    tv.paint?.isFakeBoldText = false
                    holder.getViewOrNull<View>(R.id.tab_indicator)?.setHidden(true)
                }
            }

            // The listener is set again on every bind and reads the position at click time, not at
            // bind time.
            holder.itemView.setNotFastClickListener {
                tryToSelectTab(holder.absoluteAdapterPosition)
            }
        }

        private fun tryToSelectTab(index: Int) {
            launchSafely {
                // Tapping the already selected tab neither redraws nor fires the callback.
                if (index == mCurrentIndex) return@launchSafely
                selectTab(index)
                mSelectedCallback?.invoke(index)
            }
        }

        /**
         * Any index is stored, but only in-range rows are redrawn; moving from 2 to 5 with 4 items
         * redraws row 2 as unselected and leaves no tab highlighted.
         */
        fun selectTab(index: Int) {
            launchSafely {
                val old = mCurrentIndex
                mCurrentIndex = index
                // On the first selection old is -1, so no previous row is redrawn.
                if (old in 0 until itemCount) {
                    notifyItemChanged(old)
                }
                if (mCurrentIndex in 0 until itemCount) {
                    notifyItemChanged(mCurrentIndex)
                }
            }
        }
    }
}
