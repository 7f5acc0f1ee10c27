/*
 * Fills an InfoRowBinding layout, attached to this FrameLayout, from one Remind3Item at
 * construction. Each optional item field drives one view. A null or blank value hides the view
 * through setGone. Otherwise the view is shown and gets the text, and for the two button texts and
 * the bottom tip it also gets colors and backgrounds from the item's resource ids.
 */
package com.vellavo.sx.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.InfoRowBinding
import com.vellavo.sx.entity.Remind3Item
import app.util.setHidden as setGone
import app.util.setVisible

class Remind3Dialog(context: Context, val item: Remind3Item) : FrameLayout(context) {
    private var mBinding: InfoRowBinding? = null

    init {
        // Inflating with this as the parent and attach set to true adds the row as a child before
        // showView reads the binding.
        mBinding = InfoRowBinding.inflate(LayoutInflater.from(context), this, true)
        showView()
    }

    /**
     * Runs only from init, so later changes to item are not shown. Pairing: title to fifthText,
     * content to secondText, the button texts to thirdText and fourthText, and the bottom tip to
     * firstText.
     */
    private fun showView() {
        mBinding?.iconImage?.let {
            if (item.iconRes == null) it.setGone() else {
                it.setVisible()
                it.setImageResource(item.iconRes!!)
            }
        }
        mBinding?.fifthText?.let {
            if (item.title.isNullOrBlank()) it.setGone() else {
                it.setVisible()
                it.text = item.title
            }
        }
        mBinding?.secondText?.let {
            if (item.content.isNullOrBlank()) it.setGone() else {
                it.setVisible()
                it.text = item.content
            }
        }
        mBinding?.thirdText?.let {
            if (item.firstBtnText.isNullOrBlank()) it.setGone() else {
                it.setVisible()
                it.text = item.firstBtnText
                it.setTextColor(it.resources.getColor( item.firstBtnTextColorRes))
                it.setBackgroundResource(item.firstBtnTextBackgroundRes)
            }
        }
        mBinding?.fourthText?.let {
            if (item.secondBtnText.isNullOrBlank()) it.setGone() else {
                it.setVisible()
                it.text = item.secondBtnText
                it.setTextColor(it.resources.getColor( item.secondBtnTextColorRes))
                it.setBackgroundResource(item.secondBtnTextBackgroundRes)
            }
        }
        mBinding?.firstText?.let {
            if (item.bottomTipText.isNullOrBlank()) it.setGone() else {
                it.setVisible()
                it.text = item.bottomTipText
                it.setTextColor(it.resources.getColor(item.bottomTipTextColor))
            }
        }
    }


}
