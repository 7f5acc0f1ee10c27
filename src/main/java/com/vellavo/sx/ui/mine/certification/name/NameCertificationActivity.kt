/*
 * Collects a real name and an ID number, checks them locally and submits them to the identity API.
 * The name must be non-blank, and the ID must be non-blank and exactly 18 characters after
 * trimming; each failed check shows a long toast and stops. On success the session user's
 * healthStatus becomes 1, a user update is posted and the screen finishes; errors go to onError.
 */
package com.vellavo.sx.ui.mine.certification.name

import android.content.Context
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.http.ApiClient
import app.binding.FormBinding
import org.jetbrains.anko.startActivity
import app.session.UserSession
import app.util.toast.showToastMessage
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import android.widget.Toast

/**
 * Has no presenter: the type argument is Nothing and bindPresenter returns null.
 */
class NameCertificationActivity : BaseActivity<LoadingView, Nothing, FormBinding>() {

    override fun onViewInit() {
        val binding = mBinding
        binding?.vIncludeFactoryList?.subtitleText?.text = "实名认证"
        binding?.vIncludeFactoryList?.iconImage?.let {
            setNotFastClickListener(it) { finishAction() }
        }
        setNotFastClickListener(binding?.btnSave) { onConfirmClick() }
    }

    private fun finishAction() {
        finish()
    }

    private fun onConfirmClick() {
        submitName()
    }

    private fun submitName() {
        val binding = mBinding
        val name = binding?.etTop?.text?.toString()
        // The blank check runs on the untrimmed text, so input made only of spaces fails here.
        if(name == null || name.isBlank()) {
            showToastMessage(this, "请输入您的真实姓名", Toast.LENGTH_LONG)
            return
        }

        val idCard = binding?.etContent?.text?.toString()
        if(idCard == null || idCard.isBlank()) {
            showToastMessage(this, "请输入您的身份证号", Toast.LENGTH_LONG)
            return
        }

        // Length is counted after trimming, so 18 characters with spaces around them pass, while
        // 17 or 19 fail.
        val idCardLength = binding?.etContent?.text?.toString()?.trim()?.length ?: 0
        if(idCardLength != 18) {
            showToastMessage(this, "身份证号格式不正确", Toast.LENGTH_LONG)
            return
        }

        // Fields are read and trimmed again here, so surrounding spaces are never sent.
        ApiClient.apiService.submitIdentity(binding?.etTop?.text?.toString()?.trim() ?: "",
                binding?.etContent?.text?.toString()?.trim() ?: "")
            .mapHttpResult()
            .subscribe(::onSubmitSuccess) { error: Throwable ->
                onError(error)
            }
    }

    /**
     * The response is ignored. healthStatus is set on the cached user before the update is posted,
     * so receivers see the new value, and then the screen closes.
     */
    private fun onSubmitSuccess(data: Any?) {
        UserSession.user?.healthStatus = 1
        UserSession.postUserUpdate()
        finish()
    }

    override fun bindPresenter(): Nothing? = null

    override fun bindLayout(): FormBinding = FormBinding.inflate(layoutInflater)

    override fun needImmersion(): Boolean = false

    companion object {
        fun start(context: Context?) {
            // A null context does nothing.
            context?.startActivity<NameCertificationActivity>()
        }
    }
}
