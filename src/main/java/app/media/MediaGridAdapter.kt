/*
 * Binds MediaItems to a grid with three layouts: an add tile, video cells and image cells. The
 * delegate set up in init picks the layout for each item. A full bind loads the thumbnail and
 * routes check-area taps to the PickerCallback. Tapping a video cell opens a player, and tapping
 * an image cell opens a viewer. A checked item shows a selected mask with its order number. After
 * a selection change, notifyChanged and the SELECTED payload redraw only the mask and number of
 * the affected cells.
 */
package app.media

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.sx.ui.VideoExplorerActivity
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.TimeUnit
import app.util.showImageVideoViewer
import app.util.parseUri
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden as setGone
import app.util.loadThumbnail
import app.util.toast.showToastMessage

/**
 * maxFileSize is compared with item.size when an image cell is tapped; a larger file only gets a
 * toast.
 */
public class MediaGridAdapter(private val maxFileSize: Long) : BaseDelegateMultiAdapter<MediaItem, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * Tag sent with notifyItemChanged by notifyChanged and matched in the payload convert, so a
     * selection change skips the full bind.
     */
    private val SELECTED_PAYLOAD = "SELECTED"

    companion object {

    }

    /**
     * Gets the camera and check clicks; while it is null those callback calls are skipped.
     */
    private var listener: PickerCallback? = null

    init {
        this.setMultiTypeDelegate(object : BaseMultiTypeDelegate<MediaItem>() {
            override fun getItemType(data: List<MediaItem>, position: Int): Int {
                // Starts as the image type and is returned unchanged if the block below does not
                // finish.
                var itemType = 1
                runSafely {
                    val item = data.get(position)
                    itemType = when {
                        isAddButton(item) -> -1
                        item.hasVideo() -> 2
                        else -> 1
                    }
                }
                return itemType
            }
        })
        // These ids must match the ones getItemType returns: -1 is the add tile, 2 is video and 1
        // is image, each with its own layout.
        this.getMultiTypeDelegate()?.let {
            it.addItemType(-1, R.layout.picture_widget_camera)
            it.addItemType(2, R.layout.item_media_video)
            it.addItemType(1, R.layout.item_media_image)
        }
    }

    /**
     * The add tile is an item carrying a reserved mime type string, not a real file; null is never
     * the add tile.
     */
    fun isAddButton(media: LocalMedia?): Boolean =
        media != null && media.getMimeType() == ":ADD_SELECT"


    /**
     * Pads one time field to two digits: 5 gives 05, 42 stays 42, and 100 or more is not cut; null
     * gives an empty string.
     */
    private fun padTime(d: Long?): String {
        return if (d == null) {
            ""
        } else if (d < 10) {
            "0" + d
        } else {
            d.toString()
        }
    }

    private fun formatDuration(duration: Long?, timeUnit: TimeUnit): String {
        if ((duration == null) || (duration < 0)) {
            return ""
        }

        // 将时长转换为秒
        val totalSeconds: Long = when (timeUnit) {
            // Milliseconds are cut to whole seconds, and any other unit is read as seconds.
            // Example: 3725000 ms gives 3725 s, which takes the hour branch as 1 h, 2 min and 5 s
            // and prints 01:02:05.
            TimeUnit.MILLISECONDS -> duration / 1000
            else -> duration
        }
        if (totalSeconds < 60) {
            // Under a minute the minutes field is fixed at 00, so 42 s prints 00:42.
            return "00:" + padTime(totalSeconds)
        } else if (totalSeconds < 3600) {
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return "${padTime(minutes)}:${padTime(seconds)}"
        } else {
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = (totalSeconds % 3600) % 60
            return "${padTime(hours)}:${padTime(minutes)}:${padTime(seconds)}"
        }
    }

    fun setListener(listener: PickerCallback?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        runSafely {
            when (holder.itemViewType) {
                -1 -> {
                    // 说明是添加按钮
                    holder.itemView.setNotFastClickListener {
                        listener?.onCameraClicked()
                    }
                }

                // Video cell: the check area toggles selection through the callback, a tap
                // elsewhere opens the player on this item's path, and the duration label reads
                // item.duration as milliseconds.
                2 -> {
                    holder.getViewOrNull<ImageView>(R.id.ivImage)?.loadThumbnail(item.path)
                    holder.getViewOrNull<View>(R.id.ivCheckArea)
                        .setNotFastClickListener {
                            listener?.onItemCheckClicked(item)
                        }
                    holder.itemView.setNotFastClickListener {
                        VideoExplorerActivity.start(context, 3, uri = item.path.parseUri())
                    }
                    val maskView = holder.getViewOrNull<View>(R.id.viewMask)
                    val checkTv = holder.getViewOrNull<TextView>(R.id.tvCheck)
                    // The number shown is modelType, which the presenter keeps as the 1-based
                    // selection order; unchecked cells hide it.
                    if (item.isChecked) {
                        checkTv?.setVisible()
                        maskView?.setBackgroundResource(R.drawable.shape_media_selected_bg)
                        checkTv?.text = "${item.modelType}"
                    } else {
                        checkTv?.setGone()
                        maskView?.setBackgroundResource(R.drawable.shape_media_unselected_bg)
                    }
                    holder.getViewOrNull<TextView>(R.id.tvDuration)?.also {
                        it.text = formatDuration(item.duration, TimeUnit.MILLISECONDS)
                    }
                }

                else -> {
                    holder.getViewOrNull<ImageView>(R.id.ivImage)
                        ?.also {
                            it.loadThumbnail(item.path)
                        }
                    holder.getViewOrNull<View>(R.id.ivCheckArea)
                        .setNotFastClickListener {
                            listener?.onItemCheckClicked(item)
                        }
                    // An image over maxFileSize only gets a toast. Otherwise the viewer opens on a
                    // one-item list at index 0, anchored on the thumbnail view, and nothing opens
                    // if that view is missing.
                    holder.itemView.setNotFastClickListener {
                        // 判断文件大小
                        if (item.size > maxFileSize) {
                            showToastMessage(this@MediaGridAdapter, "图片太大了，不支持该图片", Toast.LENGTH_LONG)
                            return@setNotFastClickListener
                        }
                        val v = holder.getViewOrNull<ImageView>(R.id.ivImage)
                        if (v != null) {
                            context.showImageVideoViewer(
                                v,
                                0,
                                listOf(
                                    item
                                )
                            ) { _, _ -> }
                        }
                    }
                    val maskView = holder.getViewOrNull<View>(R.id.viewMask)
                    val checkTv = holder.getViewOrNull<TextView>(R.id.tvCheck)
                    if (item.isChecked) {
                        checkTv?.setVisible()
                        maskView?.setBackgroundResource(R.drawable.shape_media_selected_bg)
                        checkTv?.text = "${item.modelType}"
                    } else {
                        checkTv?.setGone()
                        maskView?.setBackgroundResource(R.drawable.shape_media_unselected_bg)
                    }
                }
            }
        }
    }

    /**
     * For SELECTED_PAYLOAD this redraws the mask and order number by the same rules as the full
     * bind; any other payload value is ignored here.
     */
    override fun convert(holder: BaseViewHolder, item: MediaItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            if (it == SELECTED_PAYLOAD) {
                val maskView = holder.getViewOrNull<View>(R.id.viewMask)
                val checkTv = holder.getViewOrNull<TextView>(R.id.tvCheck)
                if (item.isChecked) {
                    checkTv?.setVisible()
                    maskView?.setBackgroundResource(R.drawable.shape_media_selected_bg)
                    checkTv?.text = "${item.modelType}"
                } else {
                    checkTv?.setGone()
                    maskView?.setBackgroundResource(R.drawable.shape_media_unselected_bg)
                }
            }
        }
    }

    /**
     * div holds items whose checked state just changed, and selected holds the current selection,
     * whose numbers may have shifted. Each item is looked up in the adapter data; an item not in
     * the loaded list (index -1) is skipped. An item in both lists is notified twice.
     */
    fun notifyChanged(div: List<MediaItem>?, selected: List<MediaItem>?) {
        div?.forEach { media ->
            runSafely {
                val index = data.indexOf(media)
                if (index >= 0 && index < data.size) {
                    notifyItemChanged(index, SELECTED_PAYLOAD)
                }
            }
        }
        selected?.forEach { media ->
            runSafely {
                val index = data.indexOf(media)
                if (index >= 0 && index < data.size) {
                    notifyItemChanged(index, SELECTED_PAYLOAD)
                }
            }
        }
    }
}
