/*
 * Builds a load-more module for a quick adapter. It always returns a new BaseLoadMoreModule that
 * wraps the adapter it was given.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

object BinderProvider {

  @JvmStatic
  fun create(factory: HelperFactory, baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
    return BaseLoadMoreModule(baseQuickAdapter)
  }
}
