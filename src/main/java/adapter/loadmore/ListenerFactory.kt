/*
 * Declares how an adapter is turned into a PositionListener.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface ListenerFactory {
  fun createListener(layoutManager: BaseQuickAdapter<*, *>): PositionListener
}
