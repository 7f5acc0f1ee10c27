/*
 * Dialog view that lists the payment type strings passed in, lets the user tick one, and reports
 * it to action as a numeric code on confirm. Each string becomes a PayType that starts unselected.
 * Tapping a row calls selectItem, which marks only that row and redraws the list. On confirm,
 * getSelectType maps the selected entry to 0 for "wx" or 1 for "ali_pay". A result of -1 shows a
 * toast and keeps the dialog open; otherwise action runs and the dismiss callback is invoked.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import app.binding.PayTypeSelectBinding
import app.util.toast.showToastMessage
import app.util.runOnMainThread as runOnMain
import app.util.setNotFastClickListener
import android.widget.Toast

/**
 * 支付方式类型
 */
@SuppressLint("ViewConstructor")
class PayTypeSelectDialog(context: Context, payType:List<String>,action:(payType:Int)->Unit) : CustomDialogSuperView(context) {
    private var mBinding: PayTypeSelectBinding? = null
    private val PAY_TYPE_WX = "wx"
    private val PAY_TYPE_ALIPAY = "ali_pay"
    private var mAdapter : TypeAdapter? = null
    init {
        mBinding = PayTypeSelectBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {
            val types = mutableListOf<PayType>()
            payType.forEach {
                types.add(PayType(it, false))
            }
            typeList.layoutManager = LinearLayoutManager(context)
            mAdapter = TypeAdapter(types).apply {
                setOnItemClickListener { adapter, v, pos ->
                    this.selectItem(pos)
                }
            }
            typeList.adapter = mAdapter
            confirmView.setNotFastClickListener {
                // A missing adapter is treated as -1, the same as no selection.
                val selectType = mAdapter?.getSelectType() ?: -1
                if (selectType < 0) {
                    this@PayTypeSelectDialog.showToastMessage("请先选择支付方式", Toast.LENGTH_LONG)
                } else {
                    action(selectType)
                    doDismiss?.invoke()
                }

            }
        }
    }

    inner class TypeAdapter(list:List<PayType>) : BaseQuickAdapter<PayType, BaseViewHolder>(R.layout.type_select_item_layout,list.toMutableList()) {
        fun getSelectType():Int {
            var selectType = -1
            runOnMain{
                data.forEach {
                    if (it.selected) {
                        // Types other than the two known strings leave selectType unchanged, so a
                        // selected unknown type still yields -1.
                        if (it.type == PAY_TYPE_WX) {
                            // 微信
                            selectType = 0
                        } else if (it.type == PAY_TYPE_ALIPAY) {
                            //支付宝
                            selectType = 1
                        }
                    }
                }
            }
            return selectType
        }

        override fun convert(holder: BaseViewHolder, item: PayType) {
            if (item.type == PAY_TYPE_WX) {
                holder.setImageResource(R.id.icon,R.mipmap.mine_btn_wechat)
                holder.setText(R.id.typeName,"微信支付")
            } else if (item.type == PAY_TYPE_ALIPAY) {
                holder.setImageResource(R.id.icon,R.mipmap.mine_btn_zhifubao)
                holder.setText(R.id.typeName,"支付宝支付")
            } else {
                // Unknown type strings render the default image with an empty name.
                holder.setImageResource(R.id.icon,R.mipmap.header_default_bg)
                holder.setText(R.id.typeName,"")
            }
            // The divider is hidden only on the last row, e.g. with 2 items the row at position 1
            // has none.
            holder.setGone(R.id.divider,holder.adapterPosition == itemCount - 1)
            holder.setImageResource(R.id.selectImage,if (item.selected) R.mipmap.pop_checkbox_on else R.mipmap.pop_checkbox_off)
        }

        fun selectItem(i:Int) {
            runOnMain {
                // Out-of-range positions are ignored and the current selection stays. Otherwise
                // every flag is rewritten, so exactly one entry ends up selected.
                if (i in 0 until itemCount) {
                    data.forEachIndexed { index, payType ->
                        payType.selected = index == i
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * selected is mutable state written by selectItem and read by convert and getSelectType.
     */
    data class PayType(val type:String, var selected:Boolean)
}
