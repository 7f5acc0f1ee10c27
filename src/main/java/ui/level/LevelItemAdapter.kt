/*
 * Binds each LevelItem into the item_level layout, filling the title, info text and icon views.
 * Both level fragments supply their rows through setNewInstance.
 */
package ui.level

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

class LevelItemAdapter : BaseQuickAdapter<LevelItem, BaseViewHolder>(R.layout.item_level) {
    override fun convert(helper: BaseViewHolder, item: LevelItem) {
        helper.setText(R.id.title_text, item.title)
        helper.setText(R.id.info_text, item.info)
        helper.setImageResource(R.id.icon_image, item.iconRes)
    }
}
