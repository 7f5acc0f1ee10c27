/*
 * Binds points history records into rows showing time, source and the formatted amount with a
 * fixed suffix, and tags a row's view with its date when that row starts a new date group.
 * Load-more support comes from BinderProvider.create through createHelper.
 */
package app.points

import adapter.loadmore.BinderProvider
import adapter.loadmore.HelperFactory
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.util.formatNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.chat.entity.TimedRecord

class PointsHistoryAdapter : BaseQuickAdapter<TimedRecord, BaseViewHolder>(R.layout.item_points_history),
    HelperFactory {

    override fun createHelper(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BinderProvider.create(this, adapter)
    }

    override fun convert(helper: BaseViewHolder, item: TimedRecord) {
        if (helper.absoluteAdapterPosition == 0) {
            helper.itemView.tag = item.date
        } else {
            // Compares with the previous item, so dates X, X, Y give tags X, null, Y; null is set
            // because a recycled view keeps its old tag.
            if (data[helper.absoluteAdapterPosition].date != data[helper.absoluteAdapterPosition - 1].date) {
                helper.itemView.tag = item.date
            }else{
                helper.itemView.tag = null
            }
        }
        helper.setText(R.id.itemTime, item.time)
        helper.setText(R.id.itemSource, item.source)
        helper.setText(R.id.itemNum, formatNumber(item.num) + "积分")
    }
}
