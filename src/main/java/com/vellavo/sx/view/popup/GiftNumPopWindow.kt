/*
 * Shows a focusable popup that lists gift numbers in a vertical RecyclerView backed by
 * GiftNumAdapter. The popup's size is set from the item count before its views are built. Picking
 * a row closes the popup first and then reports the item, so dismissAction runs before
 * mItemAction.
 */
package com.vellavo.sx.view.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.vellavo.sx.R
import com.vellavo.chat.entity.NamedNumber
import com.zyyoona7.popup.BasePopup

class GiftNumPopWindow(private val context: Context,
                       private val items: List<NamedNumber>,
                       private val dismissAction: (() -> Unit)? = null,
                       private var mItemAction: ((NamedNumber) -> Unit)? = null) :
        BasePopup<GiftNumPopWindow?>() {

    init {
        setContext(context)
    }

    override fun initAttributes() {
        // Width is fixed at 100dp, and height allows 40dp per row plus 30dp. For example, 3 items
        // give dpToPx(120) + dpToPx(30) pixels, so the row layout must stay near 40dp tall.
        setContentView(R.layout.popup_view_gift_num, context.dpToPx(100), context.dpToPx(items.size * 40) + context.dpToPx(30))
        setFocusAndOutsideEnable(true)
    }

    override fun onDismiss() {
        // The caller's callback runs before the base class's own dismiss handling.
        dismissAction?.invoke()
        super.onDismiss()
    }

    override fun initViews(view: View?, window: GiftNumPopWindow?) {
        view?.run {
            findViewById<RecyclerView?>(R.id.giftNumRecyclerView)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = GiftNumAdapter().apply {
                    setNewInstance(items.toMutableList())
                    // Calls dismiss() before mItemAction, so callers see dismissAction fire first.
                    itemAction = {
                        dismiss()
                        mItemAction?.invoke(it)
                    }
                }

            }
        }
    }
}
