package adapter.loadmore

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView as DefaultDelegate
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView as Delegate

/**
 * One DefaultDelegate instance, shared by every caller of this holder.
 */
object DefaultHolder {

  @JvmStatic
  val delegate: Delegate = DefaultDelegate()

}
