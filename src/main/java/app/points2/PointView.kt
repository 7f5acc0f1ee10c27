/*
 * The callbacks PointPresenter invokes: the option list, history strings, a history failure and
 * the refresh after a redeem.
 */
package app.points2

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.RechargeItem

interface PointView : LoadingView {
    fun showRecords(records: List<RechargeItem>)
    fun showHistory(history: List<String>)
    fun showLoadError()
    fun onRedeemSuccess()
}
