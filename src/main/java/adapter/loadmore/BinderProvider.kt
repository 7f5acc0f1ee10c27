package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule as LoadMoreModule

object BinderProvider {

  @JvmStatic
  fun create(factory: HelperFactory, baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
    return LoadMoreModule(baseQuickAdapter)
  }
}
