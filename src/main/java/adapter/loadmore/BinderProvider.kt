package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

object BinderProvider {

  @JvmStatic
  fun create(factory: HelperFactory, baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
    return LoadMoreModule(baseQuickAdapter)
  }
}
