/*
 * Shows one screen of certification rows: avatar (real-person), health/identity, goddess, video
 * and intro-audio. For each row it reads one status field from UserSession and sets the text and
 * opacity, then binds or blanks the click handler. Statuses 1 and 2 dim the row to 0.4 and leave
 * it inert, and other handled values keep it tappable. The rows are refreshed from several places:
 * full redraws on init and on ModifyEvent UPDATE, health on resume and on IdentityStatusEvent,
 * video after a successful result, and audio on SortHolder sort 1 and on presenter callbacks. The
 * intro-audio upload shows a loader that only the presenter callbacks dismiss.
 */
package com.vellavo.sx.ui.mine.certification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.binding.CertificationCenterBinding
import org.jetbrains.anko.startActivity
import app.session.DeepLinkHandler
import app.session.LoadingHelper
import app.session.UserSession
import app.util.showAudioRecordView
import app.util.setHidden as gone
import app.util.postToMain as postAction
import app.util.setNotFastClickListener
import app.util.checkActivityPermission as showPermissionRationale
import app.util.setVisible as visible
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.mine.certification.goddess.GoddessCerActivity
import com.vellavo.sx.ui.mine.certification.head.CertificationPhotoActivity
import com.vellavo.sx.ui.mine.certification.head.CertificationResultActivity
import com.vellavo.sx.ui.mine.certification.name.IdentityVerifyActivity
import com.vellavo.sx.ui.mine.certification.name.NameCertificationActivity
import com.vellavo.sx.ui.mine.videoauth.VideoAuthActivity
import event.IdentityStatusEvent
import event.ModifyEvent
import event.SortHolder
import presenter.CertificationCenterPresenter
import presenter.CertificationCenterView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.Toast

class CertificationCenterActivity :
    BaseActivity<CertificationCenterView, CertificationCenterPresenter, CertificationCenterBinding>(true), CertificationCenterView {

    override fun getStatusNeedPaddingViews(): Array<View?> = arrayOf(mBinding?.panel)

    override fun bindLayout(): CertificationCenterBinding = CertificationCenterBinding.inflate(layoutInflater)

    override fun bindPresenter(): CertificationCenterPresenter = CertificationCenterPresenter()

    /**
     * Only a RESULT_OK for REQUEST_VIDEO_AUTH triggers a refresh, and then only the video row is
     * redrawn, through postAction.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VIDEO_AUTH) {
            postAction() { refreshVideoAuthAfterResult(this) }
        }
    }

    /**
     * EventBus delivers this on the main thread, but it only updates the health row, through
     * postAction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIdentityStatusUpdatedEvent(event: IdentityStatusEvent) {
        postAction() { refreshHealthAfterEvent(this) }
    }

    /**
     * This callback dismisses the loader that uploadIntroAudio showed but leaves the rows
     * unchanged.
     */
    override fun onRecordingFinished() {
        LoadingHelper.dismiss()
    }

    /**
     * It dismisses the upload loader, then redraws only the audio row from the session's current
     * introAudioStatus.
     */
    override fun onIntroAudioStatusChanged() {
        LoadingHelper.dismiss()
        updateIntroAudioStatus()
    }

    private fun startVideoAuthForResult(activity: Activity) {
        VideoAuthActivity.startForResult(activity, REQUEST_VIDEO_AUTH)
    }

    private fun refreshVideoAuthAfterResult(activity: CertificationCenterActivity) {
        activity.updateVideoAuthStatus()
    }

    /**
     * The health row is re-read on every resume, so a status changed in the identity screens shows
     * up on return. The other rows rely on events or results instead.
     */
    override fun onResume() {
        super.onResume()
        updateHealthStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: ModifyEvent) {
        if (event.type == ModifyEvent.ModifyType.UPDATE) {
            updateCertificationUi()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdateEvent(event: SortHolder) {
        if (event.sort == 1) {
            updateIntroAudioStatus()
        }
    }

    private fun refreshHealthAfterEvent(activity: CertificationCenterActivity) {
        activity.updateHealthStatus()
    }

    private fun closeActivity(activity: Activity) = activity.finish()

    override fun onViewInit() {
        // When shouldKeepActivity returns false, none of the title bar, back button or rows are
        // set up.
        if (!DeepLinkHandler.shouldKeepActivity(this)) return

        mBinding?.includedBar?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.includedBar?.titleText?.setText("认证中心")

        mBinding?.includedBar?.iconImage.setNotFastClickListener { closeActivity(this) }

        updateCertificationUi()
    }

    /**
     * This redraws every row in order. It is also the handler for ModifyEvent UPDATE, so it can
     * run many times, and each pass replaces the click listeners.
     */
    private fun updateCertificationUi() {
        // 性别
        if (!UserSession.isFemale()) {
            // Hiding the footer for non-female users pairs with the goddess block below, which
            // only binds for female users.
            mBinding?.footer?.gone()
        } else {
            mBinding?.footer?.visible()
        }

        // 头像认证
        val isVerified = UserSession.isVerified()
        mBinding?.value?.run {
            setText(statusText(UserSession.getUser()?.real))
            if (isVerified) {
                alpha = 0.4f
                // The empty listener replaces any earlier handler, so a verified avatar row stops
                // reacting to taps.
                setNotFastClickListener { }
            } else {
                alpha = 1.0f
                setNotFastClickListener { openAvatarVerification(this@CertificationCenterActivity) }
            }
        }

        // 健康证
        updateHealthStatus()

        // 女神认证
        if (UserSession.isFemale()) {
            // For an unverified female user, the goddess row keeps its text and alpha untouched
            // but every tap shows the real-person toast.
            if (isVerified) {
                mBinding?.summary?.run {
                    setText(statusText(UserSession.getUser()?.goddess))
                    val value = UserSession.getUser()?.goddess
                    // Statuses 1 and 2 both lock the row. For example, goddess = 2 gives "审核中" at
                    // 0.4 alpha. Null or any other value keeps it tappable at full opacity.
                    when {
                        value == 1 -> {
                            alpha = 0.4f
                            setNotFastClickListener { }
                        }

                        value == 2 -> {
                            alpha = 0.4f
                            setNotFastClickListener { }
                        }

                        else -> {
                            alpha = 1.0f
                            setNotFastClickListener { openGoddessCertification(this@CertificationCenterActivity) }
                        }
                    }
                }
            } else {
                mBinding?.summary?.setNotFastClickListener {
                    showRealPersonRequiredToast(this@CertificationCenterActivity)
                }
            }
        }

        // 视频认证
        updateVideoAuthStatus()

        // 自我介绍语音
        updateIntroAudioStatus()
    }

    private fun openAvatarVerification(activity: Activity) {
        // A passed avatar opens the result screen with the avatar URL, and a null URL becomes an
        // empty string. Otherwise the user goes to the photo capture screen.
        if (UserSession.getUser()?.isAvatarPass() == true) {
            val avatarUrl = UserSession.getUser()?.avatar.orEmpty()
            CertificationResultActivity.start(activity, avatarUrl)
        } else {
            CertificationPhotoActivity.start(activity)
        }
    }

    private fun openGoddessCertification(activity: Activity) {
        GoddessCerActivity.start(activity)
    }

    private fun showRealPersonRequiredToast(activity: Activity) {
        showToastMessage(activity, "请先进行真人认证", Toast.LENGTH_LONG)
    }

    /**
     * Maps status codes to labels: 1 gives "已认证", 2 gives "审核中", and everything else, including
     * null and 3, gives "去认证". Each row uses this map for its text.
     */
    private fun statusText(value: Int?): String {
        return when (value) {
            1 -> "已认证"
            2 -> "审核中"
            0 -> "去认证"
            else -> "去认证"
        }
    }

    private fun updateIntroAudioStatus() {
        val user = UserSession.getUser()
        val value = user?.introAudioStatus

        // 更新标题为状态文本
        mBinding?.title?.run {
            setText(statusText(value))
            // Only 0 through 3 are matched. For null or any other value the text becomes "去认证",
            // but alpha and the click listener keep whatever the previous pass set.
            when (value) {
                1 -> {
                    alpha = 0.4f
                    setNotFastClickListener { }
                }

                2 -> {
                    alpha = 0.4f
                    setNotFastClickListener { }
                }

                0 -> {
                    alpha = 1.0f
                    setNotFastClickListener { requestIntroAudioRecording() }
                }

                3 -> {
                    alpha = 1.0f
                    setNotFastClickListener { requestIntroAudioRecording() }
                }
            }
        }
    }

    private fun updateHealthStatus() {
        val user = UserSession.getUser()
        val value = user?.healthStatus
        mBinding?.caption?.run {
            setText(statusText(value))
            // Only status 1 locks this row. Status 2 stays tappable here, unlike the other rows,
            // because it falls into the else branch.
            when (value) {
                1 -> {
                    alpha = 0.4f
                    setNotFastClickListener { }
                }

                else -> {
                    alpha = 1.0f
                    setNotFastClickListener { openNameCertification(this@CertificationCenterActivity) }
                }
            }
        }
    }

    private fun openNameCertification(activity: Activity) {
        // The same health row leads to different screens by gender: IdentityVerifyActivity for
        // female users and NameCertificationActivity for everyone else.
        if (UserSession.isFemale()) {
            IdentityVerifyActivity.start(activity)
        } else {
            NameCertificationActivity.start(activity)
        }
    }

    private fun updateVideoAuthStatus() {
        val user = UserSession.getUser()
        val value = user?.videoAuth
        mBinding?.price?.run {
            setText(statusText(value))
            // Statuses 0 and 3 both start video auth for a result, which comes back through
            // onActivityResult. As with audio, unmatched values leave the earlier alpha and
            // listener in place.
            when (value) {
                1 -> {
                    alpha = 0.4f
                    setNotFastClickListener { }
                }

                2 -> {
                    alpha = 0.4f
                    setNotFastClickListener { }
                }

                0 -> {
                    alpha = 1.0f
                    setNotFastClickListener { startVideoAuthForResult(this@CertificationCenterActivity) }
                }

                3 -> {
                    alpha = 1.0f
                    setNotFastClickListener { startVideoAuthForResult(this@CertificationCenterActivity) }
                }
            }
        }
    }

    private fun requestIntroAudioRecording() {
        val act = this
        // Recording starts only inside the callback passed to showPermissionRationale. The 2 and
        // the rationale text are passed through as given.
        act.showPermissionRationale(2, "录制音频需要你的麦克风权限") {
            recordIntroAudio(act)
        }
    }

    private fun recordIntroAudio(activity: Activity) {
        // The recorder reports a file path and a duration, and both are forwarded to the upload
        // unchanged.
        activity.showAudioRecordView { path, duration ->
            uploadIntroAudio(activity, path, duration)
        }
    }

    private fun uploadIntroAudio(activity: Activity, filePath: String, seconds: Int) {
        // The loader is shown before the presenter call. If the presenter is null, nothing is
        // uploaded and no callback arrives to dismiss it.
        LoadingHelper.show(activity, false)
        presenter?.uploadIntroAudio(filePath, seconds)
    }

    companion object {

        /**
         * This request code is passed to VideoAuthActivity and matched again in onActivityResult,
         * so the two must stay equal.
         */
        private const val REQUEST_VIDEO_AUTH = 0x0F07

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity<CertificationCenterActivity>()
        }
    }
}
