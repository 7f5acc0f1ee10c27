/*
 * An open listener type that receives an integer position through onPositionChanged.
 */
package adapter.loadmore

open class PositionListener {
  fun onPositionChanged(position: Int) {
    throw NullPointerException()
  }
}
