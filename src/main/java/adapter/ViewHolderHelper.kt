/*
 * Wraps one item view and caches its child views by id, so repeated binds skip findViewById; each
 * setter returns the holder so calls can be chained.
 */
package adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter holder.
 */
class ViewHolderHelper(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun setImageRes(id: Int, resId: Int): ViewHolderHelper {
        getView<ImageView>(id)?.setImageResource(resId)
        return this
    }

    fun setTextRes(id: Int, resId: Int): ViewHolderHelper {
        getView<TextView>(id)?.setText(resId)
        return this
    }

    fun setVisible(id: Int, visible: Boolean): ViewHolderHelper {
        // Hidden views use INVISIBLE, so they keep their layout space instead of collapsing.
        getView<View>(id)?.visibility = if(visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun <T : View?> getView(id: Int): T? {
        var view = views[id]
        if (view == null) {
            view = itemView.findViewById(id)
            // A missing id stores null here, so that lookup runs again on the next call.
            views.put(id, view)
        }
        return view as T?
    }
}
