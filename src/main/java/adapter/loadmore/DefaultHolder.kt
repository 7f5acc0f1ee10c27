package adapter.loadmore

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/**
 * One SimpleLoadMoreView instance, shared by every caller of this holder.
 */
object DefaultHolder {

  @JvmStatic
  val delegate: BaseLoadMoreView = SimpleLoadMoreView()

}
