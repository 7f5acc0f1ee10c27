package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Implementations supply the load-more module for a given adapter.
 */
interface HelperFactory {
  fun createHelper(adapter: BaseQuickAdapter<*, *>): LoadMoreModule
}
