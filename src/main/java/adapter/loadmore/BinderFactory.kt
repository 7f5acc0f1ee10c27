/*
 * Declares how an adapter is turned into a RecyclerBinder.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface BinderFactory {
  /**
   * Creates a RecyclerBinder for the given adapter.
   */
  fun createBinder(adapter: BaseQuickAdapter<*, *>): RecyclerBinder
}
