/*
 * Shows an identity-verification screen with a back icon, a title, an agreement checkbox, a
 * two-colored agreement label that opens the agreement page, and a submit button. Submitting needs
 * the checkbox ticked, then shows a loading dialog and calls the presenter's submit. hideLoading
 * and showRegisterResult implement IdentityVerifyView for the presenter to call.
 * showRegisterResult opens the returned URL with an ACTION_VIEW intent, and falls back to a popup
 * offering an app-store listing when no activity can handle it. One lazily created LoadingDialog
 * is shared by every show and dismiss path and released in onDestroy.
 */
package com.vellavo.sx.ui.mine.certification.name

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.RegisterEntry
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.view.dialog.customdialog.LoadingDialog
import app.binding.DetailPanelBinding
import mvp.IdentityVerifyPresenter
import mvp.IdentityVerifyView
import app.util.toast.showToastMessage
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.showCustomDialogView
import app.util.showIdentityAliAppNonePopup
import android.widget.Toast

class IdentityVerifyActivity : BaseActivity<IdentityVerifyView, IdentityVerifyPresenter, DetailPanelBinding>(), IdentityVerifyView {
    /**
     * Starts false, so submit refuses until the checkbox has been tapped once; each tap flips it.
     */
    private var agreed: Boolean = false

    /**
     * Null until the first showLoading and again after onDestroy; dismissLoading does nothing
     * while it is null.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun dismissLoading() {
        loadingDialog?.doDismiss()
    }

    // Opens the Alipay page in the app store
    private fun openAppStore() {
        // Failing to start the market intent, for example with no store app installed, is caught
        // and shown as a long toast instead of crashing.
        try {
            val uri: Uri = Uri.parse("market://details?id=com.eg.android.AlipayGphone")
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            showToastMessage(this, "设备上好像没有安装应用商店", Toast.LENGTH_LONG)
        }
    }

    override fun onViewInit() {
        setNotFastClickListener(mBinding?.appDialogReportItemInclude1?.iconImage) { finishAction() }
        mBinding?.appDialogReportItemInclude1?.subtitleText?.text = "实名认证"
        mBinding?.appDialogReportItemInclude1?.root?.setBackgroundColor(Color.TRANSPARENT)
        setClickAction(mBinding?.firstImage) { toggleAgreement() }
        setNotFastClickListener(mBinding?.firstText) { submitAction() }
        setNotFastClickListener(mBinding?.secondText) { openAgreementAction() }

        // The label has 17 characters: 0 to 7 is the seven-character lead-in colored orange, and 7
        // to 17 is the ten-character bracketed title colored blue. Editing the text means
        // recomputing these offsets, because setSpan throws when an end passes the length.
        val spannableString = SpannableString("我已查看并同意《实名认证服务协议》")
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.primary_color_orange)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.payment_text_blue)), 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding?.secondText?.text = spannableString
    }

    private fun finishAction() {
        finish()
    }

    private fun toggleAgreement() {
        // Negates the flag; the icon is set right after, so it matches the flag.
        agreed = agreed != true
        mBinding?.firstImage?.setImageResource(if(agreed) R.drawable.checked else R.drawable.checked_no)
    }

    private fun submitAction() {
        submit()
    }

    private fun openAgreementAction() {
        WebBrowserActivity.start(this, "实名认证服务协议",
                "https://api.example/static/user_identity.html")
    }

    private fun showLoading() {
        // Dismisses any dialog already showing first, so repeated submits reuse one instance
        // instead of stacking dialogs.
        loadingDialog?.doDismiss()

        if(loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }

        loadingDialog?.let {
            showCustomDialogView(it, false)
        }
    }

    private fun submit() {
        if(!agreed) {
            showToastMessage(this, "请先查看并同意《实名认证服务协议》", Toast.LENGTH_LONG)
            return
        }
        showLoading()
        presenter?.submit()
    }

    override fun bindLayout(): DetailPanelBinding = DetailPanelBinding.inflate(layoutInflater)

    override fun bindPresenter(): IdentityVerifyPresenter = IdentityVerifyPresenter()

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.audioTopLayout)
    }

    /**
     * Dismisses before dropping the reference, so the dialog is not left attached to the finishing
     * activity.
     */
    override fun onDestroy() {
        dismissLoading()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        // Closes a loading dialog still up when the screen returns to the front, such as after
        // coming back from the app opened by showRegisterResult.
        dismissLoading()
        super.onResume()
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showRegisterResult(data: RegisterEntry) {
        try {
            val url = data.registerUrl

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // A null URL or a null parse result leaves the intent without data.
            url?.let {
                val uri = Uri.parse(url)
                uri?.let {
                    intent.data = it
                }
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No activity handles the URL, so the popup is shown with openAppStore as its action.
            dismissLoading()
            showIdentityAliAppNonePopup { openAppStore() }
        } catch (e: Exception) {
            // Any other failure closes the dialog and shows the exception message in a toast.
            dismissLoading()
            e.printStackTrace()
            showToastMessage(this, "打开支付宝失败[${e.message}]", Toast.LENGTH_LONG)
        }
    }

    companion object {
        /**
         * A null context does nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, IdentityVerifyActivity::class.java))
        }
    }
}
