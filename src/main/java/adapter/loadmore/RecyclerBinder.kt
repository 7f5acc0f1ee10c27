/*
 * An open binder type with two entry points: one attaches a nullable RecyclerView and one binds a
 * nullable BaseViewHolder.
 */
package adapter.loadmore

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class RecyclerBinder {

  fun attachRecyclerView(recyclerView: RecyclerView?) {
    throw NullPointerException()
  }

  fun bindViewHolder(holder: BaseViewHolder?) {
    throw NullPointerException()
  }
}
