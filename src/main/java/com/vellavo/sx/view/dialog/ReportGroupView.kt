/*
 * Presents a list of strings in a bottom sheet, calling itemAction with the tapped string and then
 * dismissing, while a cancel view dismisses with no callback. The constructor stores items and
 * itemAction and sets the inflated layout as content before calling showView, which needs both.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ReportGroupBinding
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.sx.R

class ReportGroupView : BottomSheetDialog {

    val items: List<String>

    private var mBinding: ReportGroupBinding? = null

    var itemAction: ((String) -> Unit)? = null

    constructor(context: Context, items: List<String>, itemAction: ((String) -> Unit)? = null) : super(context)  {

        this.items = items
        this.itemAction = itemAction
        val binding = ReportGroupBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        mBinding = binding
        showView()
        // Clearing the window background and the root's background resource, where 0 means none,
        // leaves only what the layout's children draw.
        this@ReportGroupView.window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.let { rootView ->
                rootView.setBackgroundResource(0)
            }
        } catch (e: Exception) {
        }
    }

    private fun showView() {

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // toMutableList hands the adapter its own copy, so later changes to the list passed in do
        // not reach the rows.
        mBinding?.recyclerView?.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_report_group, items.toMutableList()){
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.titleText, item)
                val view = holder.getView<View>(R.id.titleText)
                // The listener is reattached on every bind and reads itemAction at tap time, so a
                // value assigned after construction is still used; a null itemAction still
                // dismisses.
                setNotFastClickListener(view) {
                    this@ReportGroupView.itemAction?.invoke(item)
                    dismiss()
                }

            }
        }

        setNotFastClickListener(mBinding?.cancelText) {
            dismiss()
        }

    }

}
