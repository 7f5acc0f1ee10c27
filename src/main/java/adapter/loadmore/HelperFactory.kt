/*
 * Plugs load-more support into the adapter library's LoadMoreModule hook. The library's
 * addLoadMoreModule call is routed to createHelper, so implementers can change the module by
 * overriding that one method.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

interface HelperFactory : com.chad.library.adapter.base.module.LoadMoreModule {
  /**
   * The default wraps the adapter in a plain BaseLoadMoreModule.
   */
  fun createHelper(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(adapter)

  /**
   * Delegates to createHelper, so overriding createHelper also changes what the adapter receives
   * here.
   */
  override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = createHelper(baseQuickAdapter)
}
