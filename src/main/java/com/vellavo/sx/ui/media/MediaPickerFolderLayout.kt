/*
 * Implements a drop-down folder chooser for a media picker: a dimmed backdrop over a list of media
 * folders that slides down into view and back up out of it. Callers pass folders to setData,
 * register a PickerCallback and open or close the panel through toggle. The shown and animating
 * flags make expand and collapse ignore calls while a slide is running or when the panel is
 * already in the requested state. Every finished, cancelled or skipped slide reports the final
 * visibility through onLoadingChanged. Tapping a row in the inner adapter moves the highlight,
 * reports the picked folder through onFolderChanged and closes the panel.
 */
package com.vellavo.sx.ui.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.luck.picture.lib.entity.LocalMediaFolder
import app.binding.MergeRecyclerBinding
import app.media.PickerCallback
import app.util.loadUrlImage
import app.util.tryAction as runSafely
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible

class MediaPickerFolderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = MergeRecyclerBinding.inflateInto(LayoutInflater.from(context), this)
    private var adapter: FolderAdapter? = null
    private var listener: PickerCallback? = null
    /**
     * Together with animating this is the panel state; animating is true only from the start of a
     * slide until its end or cancel callback.
     */
    private var shown = false
    private var animating = false
    /**
     * Slide time in milliseconds, used for both opening and closing.
     */
    private val duration = 300L
    /**
     * Backdrop alpha when the panel is fully open; the fades run between 0 and this value.
     */
    private val dimAlpha = 0.4f
    private var animator: ValueAnimator? = null

    init {
        // Tapping the dimmed backdrop closes the panel.
        binding?.childView.setNotFastClickListener { collapse() }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is also kept in the outer field so setData and the selection logic use
            // the same instance; the qualified this is needed because plain adapter inside apply
            // refers to the RecyclerView's own property.
            adapter = FolderAdapter().also { this@MediaPickerFolderLayout.adapter = it }
        }
    }

    fun setData(folders: List<LocalMediaFolder>?) {
        // A null list becomes an empty one, which clears all rows.
        adapter?.setNewInstance(folders?.let { it.toMutableList() } ?: ArrayList())
    }

    fun setListener(listener: PickerCallback) {
        this.listener = listener
    }

    /**
     * This is the only public way to open the panel, since expand is private.
     */
    fun toggle() {
        if (shown) collapse() else expand()
    }

    // Slides the folder list up and fades the dim background out, then hides the layout
    fun collapse() {
        if (animating || !shown) return
        // The list height is the slide distance; it is 0 before the list has been laid out.
        val distance = binding?.recyclerView?.height ?: 0
        // With nothing to slide, the panel hides at once but still reports false, so the listener
        // sees the same end state as after an animated close.
        if (distance <= 0) {
            animating = false
            shown = false
            setHidden(true)
            listener?.onLoadingChanged(false)
            return
        }
        animating = true
        // Resets to the fully open pose so the slide always starts from the top of its range.
        binding?.recyclerView?.translationY = 0F
        binding?.childView?.alpha = dimAlpha
        setVisible()
        animator = ValueAnimator.ofFloat(0F, 1F).apply {
            this.duration = this@MediaPickerFolderLayout.duration
            addUpdateListener { animation ->
                runSafely {
                    val fraction = animation.animatedValue as Float
                    // With distance 600 and fraction 0.5, the list sits at -300 and the backdrop
                    // alpha is 0.2.
                    binding?.recyclerView?.translationY = -distance * fraction
                    binding?.childView?.alpha = dimAlpha * (1F - fraction)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    shown = false
                    setHidden(true)
                    listener?.onLoadingChanged(false)
                }

                // A cancel ends in the same hidden state as a normal end, so animating is cleared
                // and later calls are not blocked.
                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    shown = false
                    setHidden(true)
                    listener?.onLoadingChanged(false)
                }
            })
            start()
        }
    }

    // Shows the layout, slides the folder list down and fades the dim background in
    private fun expand() {
        if (animating || shown) return
        val distance = binding?.recyclerView?.height ?: 0
        // Opens instantly when the list has no height yet, ending in the same pose as a finished
        // slide.
        if (distance <= 0) {
            setVisible()
            animating = false
            shown = true
            binding?.recyclerView?.translationY = 0F
            binding?.childView?.alpha = dimAlpha
            listener?.onLoadingChanged(true)
            return
        }
        animating = true
        // Starts the list one full height above its resting place, fully hidden.
        binding?.recyclerView?.translationY = -distance.toFloat()
        binding?.childView?.alpha = 0F
        setVisible()
        animator = ValueAnimator.ofFloat(0F, 1F).apply {
            this.duration = this@MediaPickerFolderLayout.duration
            addUpdateListener { animation ->
                runSafely {
                    val fraction = animation.animatedValue as Float
                    // With distance 600 and fraction 0.25, the list sits at -450 and the backdrop
                    // alpha is 0.1.
                    binding?.recyclerView?.translationY = -distance * (1F - fraction)
                    binding?.childView?.alpha = dimAlpha * fraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    shown = true
                    binding?.recyclerView?.translationY = 0F
                    binding?.childView?.alpha = dimAlpha
                    listener?.onLoadingChanged(true)
                }

                // A cancel snaps to the fully open pose, so an interrupted open still leaves a
                // usable panel.
                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    shown = true
                    binding?.recyclerView?.translationY = 0F
                    binding?.childView?.alpha = dimAlpha
                    listener?.onLoadingChanged(true)
                }
            })
            start()
        }
    }

    inner class FolderAdapter :
        BaseQuickAdapter<LocalMediaFolder, BaseViewHolder>(R.layout.item_dir_light) {
        private var selectedColor = Color.parseColor("#20000000")
        private var unselectedColor = 0
        /**
         * The first row is highlighted before any tap.
         */
        private var selectedPosition = 0

        private fun selectPosition(position: Int) {
            val old = selectedPosition
            // Tapping the already selected row only closes the panel; onFolderChanged is not
            // called.
            if (old == position) {
                collapse()
                return
            }
            selectedPosition = position
            // Both the old row and the new row rebind so the highlight moves; the range checks
            // skip positions outside the current data.
            if (old in 0 until data.size) notifyItemChanged(old)
            if (position in 0 until data.size) notifyItemChanged(position)
            var folder: LocalMediaFolder? = null
            // If the lookup fails, folder stays null and the listener receives null.
            runSafely {
                folder = data.getOrNull(position)
            }
            listener?.onFolderChanged(folder)
            collapse()
        }

        override fun convert(holder: BaseViewHolder, item: LocalMediaFolder) {
            holder.getViewOrNull<ImageView>(R.id.imgDirCover)?.apply {
                loadUrlImage(this, item.firstImagePath)
            }
            holder.getViewOrNull<TextView>(R.id.txtDirTitle)?.apply {
                text = "${item.folderName} (${item.folderTotalNum})"
            }
            // The highlight is decided at bind time from selectedPosition, which is why
            // selectPosition refreshes the affected rows.
            holder.itemView.setBackgroundColor(if (holder.absoluteAdapterPosition == selectedPosition) selectedColor else unselectedColor)
            // The position is read when the row is clicked, not when it is bound, so a row that
            // has moved since binding reports its current index.
            holder.itemView.setNotFastClickListener { selectPosition(holder.absoluteAdapterPosition) }
        }
    }
}
