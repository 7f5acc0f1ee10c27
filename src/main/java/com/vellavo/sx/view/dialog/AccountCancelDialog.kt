/*
 * Builds a confirm view that sends a request to cancel the account with the given reason when its
 * second item is tapped. On success it clears the stored auth and opens the sign-off success
 * screen. After either success or failure it taps its own first item, so whatever listener the
 * host set there runs.
 */
package com.vellavo.sx.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.mine.setting.account.SignOffSuccessActivity
import app.binding.ItemTripleTextBinding
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.showErrorToast
import app.session.AuthStore

@SuppressLint("ViewConstructor")
class AccountCancelDialog(context: Context, val reason: String) : FrameLayout(context) {

    private var mBinding: ItemTripleTextBinding? = null

    init {
        mBinding = ItemTripleTextBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Each non-fast tap sends one cancel request; the result goes to the two handlers below,
        // with this view passed as widget.
        mBinding?.second.setNotFastClickListener {
            ApiClient.apiService.cancelAccount(reason).mapHttpResult()
                .subscribe({
                    handleSignOffSuccess(context, this, it)
                }, {
                    handleSignOffError(this, it)
                })
        }

    }

    private fun handleSignOffError(widget: AccountCancelDialog, error: Throwable) {
        widget.showErrorToast(error)
        widget.mBinding?.first?.performClick()
    }

    private fun handleSignOffSuccess(context: Context, widget: AccountCancelDialog, data: Any?) {
        AuthStore.clearAuth()
        SignOffSuccessActivity.launch(context)
        widget.mBinding?.first?.performClick()
    }

}
