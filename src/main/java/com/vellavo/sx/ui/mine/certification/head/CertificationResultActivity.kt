/*
 * Runs face verification for a photo path received in the "paths" extra. Tapping the label calls
 * loadResult, which fetches verification parameters from getRealAuth and passes them to
 * WbCloudFaceVerifySdk.initSdk. When the SDK logs in, the face check starts, and a successful
 * check is reported with submitRealAuth. The outcome is shown in a remind dialog. loadingDialog is
 * created in onViewInit, stays up across the whole chain and is cancelled at each end point; a
 * failed submission offers a retry that restarts from loadResult.
 */
package com.vellavo.sx.ui.mine.certification.head

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.vellavo.chat.entity.FaceVerifyParams
import com.vellavo.chat.entity.RemindItem
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.ProgressDialog
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import app.binding.ListItemBinding
import app.nav.IntentNav
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.showMessageDialog
import app.util.showRemindDialog
import app.util.toast.showToastMessage
import event.ProfileSavedEvent
import org.greenrobot.eventbus.EventBus
import android.widget.Toast

class CertificationResultActivity : BaseActivity<LoadingView, Nothing, ListItemBinding>() {
    /**
     * Null until onViewInit creates it; the safe calls make show and cancel do nothing before
     * that.
     */
    private var loadingDialog: ProgressDialog? = null

    private fun loadResult() {
        loadingDialog?.show()

        // The path comes from the "paths" extra set by Launcher.start; a missing extra is sent as
        // an empty string through orEmpty.
        ApiClient.apiService.getRealAuth(intent.getStringExtra("paths").orEmpty())
            .mapHttpResult().subscribe({ response ->
                initFaceSdk(response)
            }, {
                onError(it)
                // Only the error branch cancels here; on success the dialog stays up through the
                // SDK steps and is cancelled later.
                loadingDialog?.cancel()
            })
    }

    private fun startFaceVerify() {
        val wbCloudFaceVerifySdk = WbCloudFaceVerifySdk.getInstance()
        // Only isSuccess on the SDK result decides between confirming with the server and showing
        // error details.
        wbCloudFaceVerifySdk.startWbFaceVerifySdk(this) {
            if (it.isSuccess) {
                markVerified()
            } else {
                loadingDialog?.cancel()
                showToastMessage("真人认证失败")
                val sdkError = it.error
                showMessageDialog("刷脸失败！domain=" + sdkError.domain + " ;code= " + sdkError.code + " ;desc=" + sdkError.desc + ";reason=" + sdkError.reason)
                // For a comparison-server error, a second dialog adds the liveness rate and
                // similarity scores from the same result.
                if (sdkError.domain == "WBFaceErrorDomainCompareServer") {
                    showMessageDialog("对比失败，liveRate=" + it.liveRate + "; similarity=" + it.similarity)
                }
            }
        }
    }

    private fun initFaceSdk(bean: FaceVerifyParams) {
        val data = Bundle()
        // Builds the SDK input from the server's faceId, order, nonce, userId and sign in grade
        // mode; the remaining arguments are fixed strings.
        val inputData = WbCloudFaceVerifySdk.InputData(
            bean.faceId, bean.order,
            "YOUR_WB_APP_ID",
            "1.0.0",
            bean.nonce,
            bean.userId,
            bean.sign,
            FaceVerifyStatus.Mode.GRADE,
            "YOUR_KEY_LICENCE"
        )
        // initSdk reads its input from this Bundle under the "inputData" key.
        data.putSerializable("inputData", inputData)
        val wbCloudFaceVerifySdk = WbCloudFaceVerifySdk.getInstance()
        wbCloudFaceVerifySdk.initSdk(
            this, data,
            object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    startFaceVerify()
                }

                override fun onLoginFailed(error: WbFaceError?) {
                    showToastMessage("人脸核对SDK登录失败", Toast.LENGTH_LONG)
                    // error is nullable, so the domain check uses a safe call; in the else branch
                    // a null error makes string concatenation append the text "null".
                    if (error?.domain == "WBFaceErrorDomainParams") {
                        showMessageDialog("传入参数有误！" + error.desc)
                    } else {
                        showMessageDialog("登录刷脸sdk失败！" + error?.desc)
                    }
                    // Cancelled after the dialogs are shown, which ends the chain started by
                    // loadResult.
                    loadingDialog?.cancel()
                }
            })
    }

    private fun markVerified() {
        // Runs only after a successful face check, and the server's reply decides between status 1
        // and status 0.
        ApiClient.apiService.submitRealAuth().mapHttpResult()
            .subscribe({
                showResultDialog(status = 1)
                // Posted only on success, so profile screens refresh after the verified state is
                // saved.
                EventBus.getDefault().post(ProfileSavedEvent())
            }, {
                showResultDialog(status = 0)
                onError(it)
            })
    }

    /**
     * Status 0 means failure and offers a retry, and status 1 means success and closes the screen;
     * any other value only cancels the loading dialog.
     */
    private fun showResultDialog(status: Int) {
        loadingDialog?.cancel()
        when (status) {
            0 -> {
                // The retry action calls loadResult again, which fetches fresh parameters instead
                // of reusing the previous ones.
                showRemindDialog(
                    RemindItem("人脸识别与头像不一致请尝试更换真实头像或重新认证", isCancel = true, yesText = "重新认证", title = "认证失败"),
                    action = { loadResult() },
                )
            }

            1 -> {
                showRemindDialog(
                    RemindItem(isCancel = true, yesText = "知道了", title = "认证成功"),
                    action = { finish() },
                )
            }
        }
    }

    override fun bindLayout(): ListItemBinding = ListItemBinding.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    override fun getStatusNeedPaddingViews(): Array<View?>? = arrayOf(mBinding?.content)

    override fun onViewInit() {
        // Created here, before any click can call loadResult, which relies on it.
        loadingDialog = ProgressDialog(
            this,
            2131952199,
            false
        )
        mBinding?.footer?.root?.setBackgroundColor(Color.TRANSPARENT)

        mBinding?.footer?.iconImage.setNotFastClickListener {
            finish()
        }
        mBinding?.label?.setNotFastClickListener {
            // Verification starts only from this tap, not automatically when the screen opens.
            loadResult()
        }
        mBinding?.footer?.subtitleText?.setText("真人认证")
    }

    companion object Launcher {
        /**
         * Stores path as the "paths" extra that loadResult reads; a null context starts nothing.
         */
        fun start(context: Context?, path: String) {
            context?.let {
                IntentNav.startActivity(
                    it,
                    CertificationResultActivity::class.java, arrayOf("paths" to path
                ))
            }
        }
    }
}
