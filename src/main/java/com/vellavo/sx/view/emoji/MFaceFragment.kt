/*
 * Builds the sticker panel in code: a grid of the current group's stickers above a row of group
 * tabs and a delete key. Groups are read from FaceManager once per onCreateView. groupIndex
 * decides both which stickers the adapter shows and which group id a tap reports. selectGroup is
 * the one place that switches groups: it swaps the adapter's list and dims the tabs that are not
 * selected. setEditView and setListener can be called at any time, since the views read them only
 * when a key or sticker is tapped.
 */
package com.vellavo.sx.view.emoji

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.component.face.CustomFace
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

/**
 * The sticker panel of the chat input (ChatActivity puts it in its bottom frame): one grid for each
 * sticker group that FaceManager holds (chat.FaceConfigBuilder), a row of group tabs and a delete
 * key for the input set by setEditView. A tap on a sticker hands its group id and the sticker to
 * the listener, which sends it as a face message (index = group id, data = the sticker's name,
 * as ChatAdapter reads it back).
 */
class MFaceFragment : Fragment() {

    /** One sticker: filter is its name, the text a face message carries. */
    class Emoji(val filter: String, val icon: Bitmap?)

    /**
     * Target of the delete key; while it is null the key does nothing.
     */
    private var editView: EditText? = null
    private var listener: ((Int, Emoji) -> Unit)? = null
    private var groups: List<CustomFaceGroup> = emptyList()
    /**
     * Kept across onCreateView, so a recreated view reopens the last chosen group.
     */
    private var groupIndex = 0
    private var faceAdapter: FaceAdapter? = null
    private var tabRow: LinearLayout? = null

    fun setEditView(editText: EditText?) {
        editView = editText
    }

    fun setListener(listener: (groupId: Int, emoji: Emoji) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        // Read fresh on each view creation; the tabs are built from this list and do not follow
        // later FaceManager changes.
        groups = FaceManager.getCustomFaceList()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The column count comes from the group shown first and stays fixed for the grid, so
        // switching to a group with another pageColumnCount keeps these columns. A missing group,
        // or a count of 0 or less, falls back to 5.
        val columns = groups.getOrNull(groupIndex)?.pageColumnCount?.takeIf { it > 0 } ?: 5
        val adapter = FaceAdapter()
        faceAdapter = adapter
        root.addView(
            RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, columns)
                this.adapter = adapter
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        tabRow = row
        // Tab i sits at child index i, which selectGroup relies on when it marks the selected tab.
        groups.forEachIndexed { index, group ->
            row.addView(TextView(context).apply {
                // A group without an icon name is labelled by its numeric group id.
                text = group.faceIconName ?: group.faceGroupId.toString()
                gravity = Gravity.CENTER
                setPadding(24, 12, 24, 12)
                setOnClickListener { selectGroup(index) }
            })
        }
        // An empty weighted spacer pushes the delete key to the right end of the row.
        row.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        row.addView(TextView(context).apply {
            text = "⌫"
            gravity = Gravity.CENTER
            setPadding(24, 12, 24, 12)
            setOnClickListener { deleteInput() }
        })
        root.addView(row)
        // Clamps a remembered index to the last group; for example, groupIndex 3 with 2 groups
        // selects 1. With no groups it selects 0, which shows an empty grid and no tabs.
        selectGroup(groupIndex.coerceAtMost((groups.size - 1).coerceAtLeast(0)))
        return root
    }

    private fun selectGroup(index: Int) {
        groupIndex = index
        faceAdapter?.setFaces(groups.getOrNull(index)?.customFaceList ?: emptyList())
        val row = tabRow ?: return
        // Only the first groups.size children are tabs; taking the smaller count keeps the spacer
        // and the delete key out of the loop.
        for (i in 0 until groups.size.coerceAtMost(row.childCount)) {
            row.getChildAt(i).isSelected = i == index
            row.getChildAt(i).alpha = if (i == index) 1f else 0.5f
        }
    }

    /** The delete key removes one character before the cursor, as the keyboard's would. */
    private fun deleteInput() {
        val input = editView ?: return
        // A full press is a down event followed by an up event on the same key code.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    private fun onFaceClick(face: CustomFace) {
        // Reads groupIndex at tap time, so the group id reported is the group shown when the tap
        // happens.
        val group = groups.getOrNull(groupIndex) ?: return
        // Stickers without a name are ignored, since the name is what the message carries.
        val name = face.faceName ?: return
        // The bitmap is looked up again by group id and name and may be null; while listener is
        // null, taps go nowhere.
        listener?.invoke(group.faceGroupId, Emoji(name, FaceManager.getCustomBitmap(group.faceGroupId, name)))
    }

    private inner class FaceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var faces: List<CustomFace> = emptyList()

        fun setFaces(list: List<CustomFace>) {
            faces = list
            // The whole list is swapped, so every visible cell is rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding(12, 12, 12, 12)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val face = faces[position]
            // Each cell's bitmap is fetched by the current group's id and the sticker's name; with
            // no group the image is cleared.
            val group = groups.getOrNull(groupIndex)
            val imageView = holder.itemView as ImageView
            imageView.setImageBitmap(group?.let { FaceManager.getCustomBitmap(it.faceGroupId, face.faceName) })
            imageView.contentDescription = face.faceName
            // The listener is set again on each bind, so a recycled cell always sends the sticker
            // now bound to it.
            imageView.setOnClickListener { onFaceClick(face) }
        }

        override fun getItemCount(): Int = faces.size
    }
}
