package adapter.loadmore

import adapter.delegate.DefaultDelegate
import adapter.delegate.Delegate

/**
 * One DefaultDelegate instance, shared by every caller of this holder.
 */
object DefaultHolder {

  @JvmStatic
  val delegate: Delegate = DefaultDelegate()

}
