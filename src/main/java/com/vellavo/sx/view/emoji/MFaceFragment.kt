package com.vellavo.sx.view.emoji

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

/**
 * The emoji panel the chat screen hosts: a grid of the faces of TUIKit's FaceManager (every group,
 * in order). A click hands the face's group id and the face (filter = the face name) to the
 * listener the chat sets; the last cell deletes one character from the edit view the chat sets.
 */
class MFaceFragment : Fragment() {

    private var editView: EditText? = null
    private var listener: ((groupId: Int, emoji: Emoji) -> Unit)? = null

    fun setEditView(editText: EditText?) {
        editView = editText
    }

    fun setListener(listener: (groupId: Int, emoji: Emoji) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = FaceAdapter(loadFaces())
        }
    }

    // Group id and face, for every face of every group FaceManager holds.
    private fun loadFaces(): List<Pair<Int, Emoji>> {
        val faces = ArrayList<Pair<Int, Emoji>>()
        FaceManager.getCustomFaceList().forEach { group ->
            group.customFaceList.forEach { face ->
                val emoji = Emoji()
                emoji.filter = face.faceName
                emoji.desc = face.faceName
                emoji.width = face.faceWidth
                emoji.height = face.faceHeight
                emoji.icon = FaceManager.getCustomBitmap(group.faceGroupId, face.faceName)
                faces.add(group.faceGroupId to emoji)
            }
        }
        return faces
    }

    private fun deleteOneChar() {
        editView?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        editView?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    private inner class FaceAdapter(private val faces: List<Pair<Int, Emoji>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // One more cell than there are faces: the delete key.
        override fun getItemCount() = faces.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.context.dpToPx(48)
            val padding = parent.context.dpToPx(6)
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                setPadding(padding, padding, padding, padding)
                scaleType = ImageView.ScaleType.FIT_CENTER
                foregroundGravity = Gravity.CENTER
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            if (position == faces.size) {
                view.setImageResource(android.R.drawable.ic_input_delete)
                view.contentDescription = "删除"
                view.setOnClickListener { deleteOneChar() }
                return
            }
            val (groupId, emoji) = faces[position]
            view.setImageBitmap(emoji.icon)
            view.contentDescription = emoji.desc
            view.setOnClickListener { listener?.invoke(groupId, emoji) }
        }
    }

    companion object {
        private const val COLUMNS = 7
    }
}
