/*
 * Declares a sticker panel's data source, which loads the tag list and then the stickers for one
 * tag (either may be null), plus callbacks for selecting and downloading a sticker.
 */
package beauty.panel

import com.faceunity.ui.entity.net.FineStickerEntity
import com.faceunity.ui.entity.net.FineStickerTagEntity

/**
 * 道具模块 贴纸
 */
abstract class StickerContract{
    /**
     * data
     */
    abstract fun loadTagList(): List<FineStickerTagEntity>?

    abstract fun loadStickerList(t: FineStickerTagEntity): FineStickerEntity?

    /**
     * action
     */
    abstract fun onItemSelected(docsBean: FineStickerEntity.DocsBean)

    abstract fun downloadSticker(bean: FineStickerEntity.DocsBean)
}
