/*
 * Shows the reward for a pushed task and lets the user claim it: an amount and a kind taken from
 * reward_type, and a title taken from task_id. Tapping dividerView sends one of two API calls,
 * depending on whether the task is a voice-room task. On success the asset change goes to
 * UserResourceManager and bottomLayout plays a closing animation and is then hidden. The claim
 * control is also replaced by tagView. Both iconImage and tagView dismiss the dialog, and a
 * failure from either call is passed to showError.
 */
package com.vellavo.sx.view.dialog.customdialog

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.binding.CardItemBinding
import com.vellavo.sx.R
import com.vellavo.chat.entity.PushTask
import com.vellavo.sx.http.ApiClient
import event.CompleteTaskEvent
import app.session.UserResourceManager
import app.util.mapHttpResult
import app.util.runOnMainThread as runOnMain
import app.util.setInvisible
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showErrorToast as showError

@SuppressLint("ViewConstructor")
class TaskSuccessDialog(
    context: Context,
    private val pushTask: PushTask,
    private val onPartyCoinTaskSuccess: (() -> Unit)? = null
) :
    CustomDialogSuperView(context) {
    /**
     * Inflated and attached to this view at construction; this is its only assignment in the
     * class.
     */
    private var mBinding: CardItemBinding? = CardItemBinding.inflate(LayoutInflater.from(context), this, true);

    init {
        // Any other reward_type, including null, falls to the last branch and leaves both texts
        // empty.
        if ("coin" == pushTask.reward_type) {
            // A missing amount is shown as 0.
            val coin = pushTask.coin ?: 0
            mBinding?.infoText?.text = coin.toString()
            mBinding?.actionText?.text = "金币"
        } else if ("integration" == pushTask.reward_type) {
            val integration = pushTask.integration ?: 0
            mBinding?.infoText?.text = integration.toString()
            mBinding?.actionText?.text = "积分"
        } else {
            mBinding?.infoText?.text = ""
            mBinding?.actionText?.text = ""
        }

        mBinding?.statusText?.text = getName(pushTask.task_id)

        mBinding?.dividerView?.setNotFastClickListener {
            doTask(pushTask)
        }
        mBinding?.iconImage?.setNotFastClickListener {
            doDismiss()
        }
        mBinding?.tagView?.setNotFastClickListener {
            doDismiss()
        }
    }

    /**
     * The three voice-room ids share one title, and any id not listed falls back to a generic
     * title.
     */
    private fun getName(taskId: String): String {
        return when (taskId) {
            "SEND_GIFT", "THREE_MINUTE", "FIVE_MINUTE" -> "语音房每日任务红包"
            "LongCall" -> "视频通话红包"
            "InitiateGreetChat" -> "打招呼红包"
            "SignToday" -> "每日签到红包"
            "MessageNotice" -> "消息通知红包"
            "InitiateVoiceChat" -> "私信语音通话红包"
            "CallTask" -> "邀请通话红包"
            "PersonalInfo" -> "完善资料红包"
            "VideoIdentify" -> "完成视频认证红包"
            "RealIdentify" -> "真人认证红包"
            "UploadGallery" -> "完善相册红包"
            "Manifesto" -> "交友宣言红包"
            "FirstThumb" -> "首次点赞红包"
            "InitiateWordChat" -> "发起私聊红包"
            "VoiceIdentify" -> "完成语音认证红包"
            "InitiateVideoChat" -> "私信视频通话红包"
            else -> "红包"
        }
    }

    // Voice-room tasks are completed directly; all other tasks claim their reward.
    private fun doTask(pushTask: PushTask) {
        // These are the same three ids that getName groups together. Only the id is sent on this
        // path, and task_type is ignored.
        if (pushTask.task_id == "THREE_MINUTE"
            || pushTask.task_id == "FIVE_MINUTE"
            || pushTask.task_id == "SEND_GIFT"
        ) {
            ApiClient.apiService
                .updateVoiceRoomTask(pushTask.task_id)
                .mapHttpResult()
                .subscribe({ assetChange ->
                    UserResourceManager.applyResourceChange(assetChange)
                    val closeAnim = AnimationUtils.loadAnimation(context, R.anim.close_task)
                    closeAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        // After the closing animation ends, the layout is hidden, the listener is
                        // detached and the animation is cleared, so the layout stays hidden
                        // instead of reverting to how it looked before the animation.
                        override fun onAnimationEnd(animation: Animation?) {
                            runOnMain {
                                mBinding?.bottomLayout?.setInvisible()
                                closeAnim.setAnimationListener(null)
                                mBinding?.bottomLayout?.clearAnimation()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                    mBinding?.bottomLayout?.startAnimation(closeAnim)
                    // Hiding dividerView blocks a second claim. Because iconImage is hidden too,
                    // tagView is left as the close control.
                    mBinding?.dividerView?.setInvisible()
                    mBinding?.tagView?.setVisible()
                    mBinding?.iconImage?.setInvisible()
                    // Only the voice-room path calls onPartyCoinTaskSuccess. The other path posts
                    // CompleteTaskEvent instead.
                    onPartyCoinTaskSuccess?.invoke()
                }, { error ->
                    this@TaskSuccessDialog.showError(error)
                })
        } else {
            // Unlike the voice-room path, this call sends task_type along with the id.
            ApiClient.apiService
                .submitTaskCenter(pushTask.task_id, pushTask.task_type)
                .mapHttpResult()
                .subscribe({ assetChange ->
                    EventBus.getDefault().post(CompleteTaskEvent())
                    UserResourceManager.applyResourceChange(assetChange)

                    val closeAnim = AnimationUtils.loadAnimation(context, R.anim.close_task)
                    closeAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            runOnMain {
                                mBinding?.bottomLayout?.setInvisible()
                                closeAnim.setAnimationListener(null)
                                mBinding?.bottomLayout?.clearAnimation()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                    // Same closing sequence as the voice-room path: start the animation, then hide
                    // the claim control and the icon and show tagView.
                    mBinding?.bottomLayout?.startAnimation(closeAnim)
                    mBinding?.dividerView?.setInvisible()
                    mBinding?.tagView?.setVisible()
                    mBinding?.iconImage?.setInvisible()
                }, { error ->
                    this@TaskSuccessDialog.showError(error)
                })
        }
    }
}
