/*
 * Binds each CoverMedia to an album grid cell, showing its thumbnail with an edit, delete or
 * review-status badge when a cover URL exists, or an empty add slot when it does not. Position 0
 * is handled differently: it gets a top spacer and an edit button wired to onAddAction(0), and its
 * status is read from the numeric status field rather than the isNoPass/isWait flags. Tapping a
 * filled cell opens a viewer over every non-blank cover in the adapter's data. Tapping an empty
 * cell passes its adapter position to onAddAction.
 */
package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.showImageVideoViewer
import app.util.setHidden as gone
import app.util.loadImage as loadPlaceholderImage
import app.util.postToMain
import app.util.setNotFastClickListener
import app.util.setVisible as visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.CoverMedia

/**
 * onAddAction receives an adapter position to fill or replace, and onDeleteAction receives the
 * item to remove.
 */
class PhotoAdapter(
    private val onAddAction: (Int) -> Unit,
    private val onDeleteAction: (CoverMedia) -> Unit
) : BaseQuickAdapter<CoverMedia, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_profile_album) {

    override fun convert(holder: BaseViewHolder, item: CoverMedia) {
        // Every view lookup uses getViewOrNull, so a layout without that id skips the step instead
        // of throwing.
        val topSpace = holder.getViewOrNull<View>(R.id.vTop)
        if (topSpace != null) {
            // Holders are recycled, so each branch sets visibility both ways; setting only one
            // state would leave a stale spacer on a reused holder.
            if (holder.absoluteAdapterPosition == 0) {
                topSpace.visible()
            } else {
                topSpace.gone()
            }
        }
        val cover = item.cover
        // A null or whitespace-only cover marks the cell as an empty slot, which the else branch
        // handles.
        if (cover != null && !cover.isBlank()) {
            val thumb = holder.getViewOrNull<ImageView>(R.id.imgThumb)
            if (thumb != null) {
                thumb.loadPlaceholderImage(item.cover, placeholder = R.drawable.placeholder_image_light)
            }

            val playIcon = holder.getViewOrNull<View>(R.id.imgVideoPlay)
            if (playIcon != null) {
                playIcon.gone()
            }

            val deleteBtn = holder.getViewOrNull<ImageView>(R.id.imgDelete)
            if (deleteBtn != null) {
                if (holder.absoluteAdapterPosition == 0) {
                    // the first item runs the add action for position 0
                    deleteBtn.visible()
                    deleteBtn.setImageResource(R.drawable.ic_pre_edit)
                    deleteBtn.setNotFastClickListener { onAddAction(0)
                    }
                } else {
                    deleteBtn.visible()
                    deleteBtn.setImageResource(R.drawable.ic_pre_del)
                    deleteBtn.setNotFastClickListener { onDeleteAction(item)
                    }
                }
            }

            holder.itemView.setNotFastClickListener {
                postToMain {
                    // The viewer index is found by URL. With covers ["a", "", "b"] and this item
                    // "b", urls is ["a", "b"] and targetIndex is 1; duplicate URLs resolve to the
                    // first match.
                    val currentUrl = item.cover
                    // Build list of all non-blank covers for viewer
                    val urls = mutableListOf<String>()
                    for (m in data) {
                        if (!m.cover.isBlank()) {
                            urls.add(m.cover)
                        }
                    }
                    val targetIndex = urls.indexOf(currentUrl)
                    // A negative index means this cover is no longer in data, so no viewer opens.
                    if (targetIndex >= 0) {
                        val sharedView = holder.getViewOrNull<ImageView>(R.id.imgThumb)
                        if (sharedView != null) {
                            context.showImageVideoViewer(sharedView, targetIndex, urls) { _, _ -> }
                        }
                    }
                }
            }

            // Handle status display
            if (holder.absoluteAdapterPosition == 0) {
                // At position 0, status 1 and status 2 select the two badge texts, and any other
                // value, including null, hides the badge.
                if (item.status != null && item.status == 1) {
                    // Under review
                    val statusTv = holder.getViewOrNull<TextView>(R.id.tvStatus)
                    if (statusTv != null) {
                        statusTv.visible()
                        statusTv.text = "审核中"
                    }
                } else if (item.status != null && item.status == 2) {
                    // Failed
                    val statusTv = holder.getViewOrNull<TextView>(R.id.tvStatus)
                    if (statusTv != null) {
                        statusTv.visible()
                        statusTv.text = "未通过"
                    }
                } else {
                    // Normal
                    val statusTv = holder.getViewOrNull<TextView>(R.id.tvStatus)
                    if (statusTv != null) {
                        statusTv.gone()
                    }
                }
            } else {
                val statusTv = holder.getViewOrNull<TextView>(R.id.tvStatus)
                if (statusTv != null) {
                    // Other positions check isNoPass before isWait, so an item with both flags set
                    // shows the failed text.
                    if (item.isNoPass) {
                        statusTv.text = "未通过"
                        statusTv.visible()
                    } else if (item.isWait) {
                        statusTv.text = "审核中"
                        statusTv.visible()
                    } else {
                        statusTv.gone()
                    }
                }
            }
        } else {
            val statusTv = holder.getViewOrNull<View>(R.id.tvStatus)
            if (statusTv != null) statusTv.gone()

            val thumb = holder.getViewOrNull<ImageView>(R.id.imgThumb)
            // Clearing the drawable stops a recycled holder from showing the previous item's
            // thumbnail.
            if (thumb != null) thumb.setImageDrawable(null)

            val playIcon = holder.getViewOrNull<View>(R.id.imgVideoPlay)
            if (playIcon != null) playIcon.visible()

            val deleteBtn = holder.getViewOrNull<ImageView>(R.id.imgDelete)
            if (deleteBtn != null) {
                deleteBtn.visible()
                deleteBtn.setImageResource(R.drawable.ic_pre_add)
                // The add button forwards to the cell's own click listener set below, so both
                // paths reach onAddAction.
                deleteBtn.setNotFastClickListener { holder.itemView.performClick()
                }
            }

            // absoluteAdapterPosition is read inside the lambda, so it reflects the holder's
            // position at click time rather than at bind time.
            holder.itemView.setNotFastClickListener { onAddAction(holder.absoluteAdapterPosition)
            }
        }
    }
}
