/*
 * Centered popup that shows a task subsidy and has two buttons, one of which leads to recharge.
 * Both buttons go through postAction, which reports the choice with device identifiers to the
 * server and locks the buttons until the request ends. Success dismisses the popup and, on the
 * recharge path, first opens the points screen; failure unlocks the buttons.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ThreeLabelBinding
import app.session.DeviceInfoHelper
import app.util.formatNumber as formatAmount
import app.util.logDebug
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import com.vellavo.chat.entity.GirlRegisterTask
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.mine.point.ChangePointActivity

class GirlRegisterTaskDialog(
    context: Context,
    private val task: GirlRegisterTask
) : BaseCenterPopup<ThreeLabelBinding>(context) {

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        z: Boolean
    ): ThreeLabelBinding {
        return ThreeLabelBinding.inflate(layoutInflater, parent, z)
    }

    override fun initPopup() {
        mBinding?.labelZero?.text = formatAmount(task.subsidy)
        mBinding?.attestationItemTextThreeImg.setNotFastClickListener {
            postAction(true)
        }
        mBinding?.attestationItemTextTwoImg.setNotFastClickListener {
            postAction(false)
        }
    }

    private fun postAction(isRecharge: Boolean) {
        // Both buttons are disabled before the request so that a second tap cannot send a
        // duplicate report. Only the error path enables them again, since success dismisses the
        // popup.
        mBinding?.attestationItemTextTwoImg?.isEnabled = false
        mBinding?.attestationItemTextThreeImg?.isEnabled = false
        // The report goes out only when this callback receives an OAID and is sent with the
        // Android ID; the action code is 1 on the recharge path and 0 otherwise.
        DeviceInfoHelper.requestOaid { oaid ->
            val call = ApiClient.apiService.reportTaskAction(
                if (isRecharge) 1 else 0,
                DeviceInfoHelper.androidId,
                oaid
            ).mapHttpResult()
            call.subscribe({
                if (isRecharge) {
                    ChangePointActivity.start(context, 1)
                }
                safeDismiss()
            }, {
                logDebug(it)
                mBinding?.attestationItemTextTwoImg?.isEnabled = true
                mBinding?.attestationItemTextThreeImg?.isEnabled = true
            })
        }
    }
}
