/*
 * Binds each RechargeItem into a list row that shows its points, an amount and a unit icon, and
 * forwards row clicks to itemAction.
 */
package app.points2

import app.util.setImageRes
import app.util.setNotFastClickListener as launchOnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.RechargeItem

class ChangePointAdapter : BaseQuickAdapter<RechargeItem, BaseViewHolder>(R.layout.item_change_points4) {
    /**
     * While null, row clicks do nothing.
     */
    var itemAction: ((RechargeItem) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: RechargeItem) {
        // The listener is set again on every bind, so a recycled row reports the item that is
        // currently bound to it.
        helper.itemView.launchOnClick {
            itemAction?.invoke(item)
        }
        helper.setText(R.id.points, "${item.points}积分")
        // Both branches put item.money in count. Only the icon and the unit differ: 元 when
        // isMoneyChange is true, 金币 otherwise.
        if (item.isMoneyChange()) {
            setImageRes(helper.getView(R.id.rIcon), R.drawable.ic_gl_coin2)
            helper.setText(R.id.count, "${item.money}")
            helper.setText(R.id.countUnit, "元")
        }else{
            setImageRes(helper.getView(R.id.rIcon), R.drawable.ic_gl_coin4)
            helper.setText(R.id.count, "${item.money}")
            helper.setText(R.id.countUnit, "金币")

        }



    }

}
