/*
 * Shows a list of strings in a Material bottom sheet with a title and a cancel row, and reports
 * the tapped row's position and text to the caller. The constructor builds the whole view once,
 * and the inner adapter forwards each row tap to a wrapper that calls the caller's action and then
 * closes the sheet.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemSheetBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.sx.R
import app.util.dpToPx
import app.util.setNotFastClickListener
import app.util.setVisible

class ItemSheetDialog(context: Context,
                      items: List<String>,
                      title: String = "更多操作",
                      cancel: String = "取消" ,
                      action: Function2<Int, String, Unit>? = null) : BottomSheetDialog(context) {
    private var mBinding: ItemSheetBinding? = null

    init {
        mBinding = ItemSheetBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding!!.root)

        // design_bottom_sheet is the container that BottomSheetDialog places the content in, so
        // this lookup only succeeds after setContentView.
        val bottomSheet: View = findViewById(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val height: Int = context.dpToPx(700)
        // The sheet opens at this peek height, so a list shorter than the value from dpToPx(700)
        // shows in full without dragging.
        behavior.peekHeight = height

        window?.setBackgroundDrawable(null)

        try {
            mBinding?.root?.let { it.setBackgroundResource(0) }
        } catch (e: Exception) {
            //do nothing
        }

        //设置标题
        mBinding?.tvTitle?.apply {
            if (title.isNotBlank()) {
                text = title
            } else {
                setVisible()
            }
        }

        //设置取消
        mBinding?.tvCancel?.apply {
            // A blank cancel string keeps the layout's own text, and the row closes the sheet in
            // either case.
            if (cancel.isNotBlank()) {
                text = cancel
            }

            setNotFastClickListener { dismiss() }
        }

        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
        }

        mBinding?.recyclerView?.apply {
            val adapter = Adapter()
            // Wraps the caller's action so that every row tap closes the sheet, even when action
            // is null.
            adapter.action = { pos, item ->
                action?.invoke(pos, item)
                dismiss()
            }
            // toMutableList makes a new list, so the adapter does not hold the caller's list.
            adapter.setNewInstance(items.toMutableList())
            this.adapter = adapter
        }
    }


    inner class Adapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_of_sheet) {
        var action:Function2<Int, String, Unit>? = null
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<TextView>(R.id.tv_name).text = item

            helper.itemView.setNotFastClickListener {
                // The position is read at tap time rather than at bind time, so it follows later
                // moves; it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                action?.invoke(helper.adapterPosition, item)
            }
        }
    }
}
