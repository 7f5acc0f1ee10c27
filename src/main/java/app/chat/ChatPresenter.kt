/*
 * Runs a one-to-one chat screen by calling the HTTP API through ApiClient and the Tencent IM SDK,
 * then reporting results to a ChatView from getView(), which may be null. Outgoing content flows
 * sendContentMessage → dispatchMessage → checkCoinAndCharge → requestCharge → sendToUser. Image
 * and video messages enter dispatchMessage later, from ChatManager callbacks. Messages are tagged
 * through localCustomInt: 999 when handed to the SDK and 888 on every failure path. Voice playback
 * keeps one player, its icon and its animation as shared state that toggleVoice replaces or
 * clears, and isRequesting allows only one intimacy request at a time.
 */
package app.chat

import org.greenrobot.eventbus.EventBus
import app.audio.chat.CallManager
import chat.ChatManager
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.MessageCode
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.http.ApiException
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import event.BlockEvent
import app.lifecycle.ActivityTracker
import app.chat.CloudCustomData
import app.session.UserResourceManager
import app.session.UserSession
import app.util.formatPiDanId as toImUserId
import app.util.isSpecialStatus
import app.util.isStatusFour
import app.util.showCertificationTip
import app.util.showErrorToast
import app.util.runDelayed
import app.util.toast.log
import app.util.logIm as logImError
import app.util.mapHttpResult
import app.util.showPersonCertificationPopup as showRealAuthTip
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import kotlin.math.abs
import android.widget.Toast

class ChatPresenter : WeakViewPresenter<ChatView>() {
    /**
     * The icon whose voice animation is running. toggleVoice clears it before pointing at a new
     * icon, so only one row animates.
     */
    private var voiceIcon: ImageView? = null
    private var voiceAnimation: Animation? = null
    /**
     * The single voice player. Every stop or failure path releases it and sets it to null, so the
     * next toggle builds a fresh one.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Makes loadStatus drop calls while a request is in flight. Both subscribe branches reset it,
     * on success and on error.
     */
    private var isRequesting = false

    /**
     * The getSysHello result is delivered to onBlacklistLoaded, and failures go to the view's
     * onError.
     */
    fun loadBlacklist() {
        (
            ApiClient.apiService.getSysHello()
        ).mapHttpResult().subscribe(
            { getView()?.onBlacklistLoaded(it) },
            { getView()?.onError(it) }
        )
    }

    /**
     * Fetches 20 messages older than lastMsg, or the newest 20 when lastMsg is null. The view's
     * second argument tells it whether this is a later page.
     */
    fun loadHistory(phone: String, lastMsg: V2TIMMessage?) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            phone,
            20,
            lastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(history: List<V2TIMMessage>?) {
                    // A null list from the SDK is dropped without telling the view.
                    history?.let { getView()?.onHistoryLoaded(it, lastMsg != null) }
                }

                override fun onError(errCode: Int, desc: String?) {
                    // Failures are only logged, so the view gets no error callback for history.
                    logImError("拉取消息失败[$phone]：$errCode,$desc")
                }
            }
        )
    }

    /**
     * 拉黑指定对方
     */
    fun checkUserStatus(userId: Int, phone: String) {
        (
            ApiClient.apiService.addBlackList(UserSession.getUserId(), userId, 0)
        ).mapHttpResult().subscribe({
            // Runs after the server blacklist call succeeds. Whichever callback ChatManager
            // invokes, any call with this user is ended.
            ChatManager.addToBlackList(
                phone,
                {
                    CallManager.onCallEnded(userId, "已拉黑该用户，通话结束")
                },
                {
                    CallManager.onCallEnded(userId, "已拉黑该用户，通话结束")
                }
            )
            // Posted right after the IM blacklist call starts, without waiting for its callback.
            EventBus.getDefault().post(
                BlockEvent(userId)
            )
        }, { err -> getView()?.onError(err) })
    }

    /**
     * 播放或停止语音消息动画
     */
    fun toggleVoice(context: Context, isPlay: Boolean, path: String?, icon: ImageView?) {
        if (isPlay) {
            // A fresh animation is loaded on every play. The previous icon's animation is stopped
            // before the new icon is stored.
            voiceAnimation = AnimationUtils.loadAnimation(context, R.anim.voice_anim)
            voiceIcon?.clearAnimation()
            voiceIcon = icon
            // The old player is captured and released in a deferred block, then the field is
            // reassigned, so that block touches only the old instance.
            mediaPlayer?.let { oldPlayer -> runDelayed { oldPlayer.release() } }

            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.setOnPreparedListener {
                    // The animation starts once preparation finishes, and playback starts
                    // afterwards through runDelayed.
                    voiceIcon?.startAnimation(voiceAnimation)
                    runDelayed { mediaPlayer?.start() }
                }
                mediaPlayer?.setOnCompletionListener {
                    voiceIcon?.clearAnimation()
                }
                // Returning true marks the error as handled. With Android's MediaPlayer, returning
                // false would also fire the completion listener.
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    runDelayed {
                        voiceIcon?.clearAnimation()
                        voiceIcon = null
                        voiceAnimation = null
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                    true
                }
                mediaPlayer?.prepareAsync()
            } catch (ignored: Exception) {
                // If setDataSource or setup throws, for example on a null path, the same state is
                // torn down as when stopping.
                voiceIcon?.clearAnimation()
                voiceIcon = null
                voiceAnimation = null
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } else {
            // A stop request clears the animation and releases the player without any delay.
            voiceIcon?.clearAnimation()
            voiceIcon = null
            voiceAnimation = null
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * 发送消息
     * @param phone 目标用户
     * @param message 消息
     */
    fun sendToUser(phone: String, message: V2TIMMessage, silent: Boolean) {
        // The mute check runs only when silent is true. dispatchMessage passes true on the charged
        // path and false on the status-four path.
        if (UserSession.user?.isForbiddenWords() == true && silent) {
            getView()?.onError(ApiException("你已经被禁言，请文明言论", 0, 0))
            return
        }

        val pushInfo = V2TIMOfflinePushInfo().apply {
            title = "新消息"
            desc = "你收到了一条新消息"
        }
        // 999 is written before handing the message to the SDK, and onError overwrites it with
        // 888.
        message.localCustomInt = 999
        // Sent with phone as the receiver and a null group ID, carrying the fixed offline push
        // title and text.
        V2TIMManager.getMessageManager()
            .sendMessage(
                message,
                phone,
                null,
                0,
                false,
                pushInfo,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                        log("消息发送成功")
                        getView()?.onMessageSent(v2TIMMessage)
                    }

                    override fun onError(errCode: Int, desc: String?) {
                        logImError("消息发送失败$phone：$errCode, $desc")
                        // 综合处理发送失败逻辑
                        message.localCustomInt = 888
                        getView()?.onMessageSendFailed(message)
                        // 20007 shows a fixed toast, 120002 shows nothing, and any other code
                        // shows the SDK's desc.
                        when (errCode) {
                            20007 -> showToastMessage("您已被对方拉黑，消息发送失败", Toast.LENGTH_LONG)
                            120002 -> {}
                            else -> showToastMessage(desc, Toast.LENGTH_LONG)
                        }
                        val messageCode = MessageCode(errCode, phone)
                        // Codes 120001 through 130000 are not reported. Other codes upload a
                        // MessageCode JSON tagged im_send_message, and the upload's outcome is
                        // ignored.
                        if (errCode in 120001..130000) return
                        (
                            ApiClient.apiService.uploadLog(
                                "im_send_message",
                                Gson().toJson(messageCode, MessageCode::class.java),
                                UserSession.getUserId().toString()
                            )
                        ).mapHttpResult().subscribe({}, {})
                    }

                    override fun onProgress(progress: Int) {}
                }
            )
    }

    /**
     * 查询指定用户资料
     */
    fun loadUserInfo(uid: Int) {
        (
            ApiClient.apiService.getUserCard(uid)
        ).mapHttpResult().subscribe({ getView()?.onDataLoaded(it) }, { getView()?.onFetchError(it) })
    }

    /**
     * 加载指定用户亲密度状态（防止重复请求）
     */
    fun loadStatus(userId: Int, forcePolling: Boolean) {
        // A call arriving while a request is pending returns here, so its forcePolling value is
        // never used.
        if (isRequesting) return
        isRequesting = true
        (
            ApiClient.apiService.getUserIntimacy(userId, 1)
        ).mapHttpResult().subscribe(
            {
                getView()?.onStatusChanged(it, forcePolling)
                isRequesting = false
            },
            {
                // With forcePolling set, errors are not shown. The same flag reaches
                // onStatusChanged as its silent argument.
                if (!forcePolling) {
                    getView()?.onError(it)
                }
                isRequesting = false
            }
        )
    }

    /**
     * Success shows a toast and failure goes to onError. No view callback reports success.
     */
    fun inviteUser(userId: Int) {
        (
            ApiClient.apiService.inviteUser(userId)
        ).mapHttpResult().subscribe(
            { showToastMessageDefault("邀请成功") },
            { getView()?.onError(it) }
        )
    }

    /**
     * 加载指定用户资料
     */
    fun loadUserProfile(uid: Int) {
        (
            ApiClient.apiService.getUserCard(uid)
        ).mapHttpResult().subscribe(
            { getView()?.onUserInfoLoaded(it) },
            {}
        )
    }

    /**
     * Charges through the sendMessage API and passes the AssetChange or error straight to the
     * caller's lambdas, bypassing the view.
     */
    fun requestCharge(
        uid: Int, currentBalance: Int, message: String, rate: Float, msgType: Int,
        onSuccess: (assetChange: AssetChange) -> Unit, onError: (Throwable) -> Unit
    ) {
        (
            ApiClient.apiService.sendMessage(uid, currentBalance, message, rate, msgType)
        ).mapHttpResult().subscribe({ onSuccess(it) }, { onError(it) })
    }

    /**
     * 删除消息
     */
    fun deleteMessage(message: V2TIMMessage) {
        // The view hears only about successful deletions; errors are just logged.
        V2TIMManager.getMessageManager()
            .deleteMessages(listOf(message), object : V2TIMCallback {
                override fun onSuccess() {
                    getView()?.onMessageDeleted(message)
                }

                override fun onError(i: Int, s: String?) {
                    logImError("DELETE MSG ERROR: $i, $s")
                }
            })
    }

    /** 创建并发送消息 */
    fun sendContentMessage(
        userId: Int?,
        msgType: Int,
        content: String,
        duration: Int,
        emojiIndex: Int,
        isGreeting: Boolean,
        uri: Uri?,
        currentBalance: Int?,
        fromId: Int?
    ) {
        // Types 1, 3 and 5 build a message here. Types 2 and 7 return null and call
        // dispatchMessage from ChatManager's callback, and any other msgType sends nothing.
        val messageManager = V2TIMManager.getMessageManager()
        // 按类型创建对应消息；图片和视频由回调异步发送
        val message = when (msgType) {
            // 文本
            1 ->
                messageManager.createTextMessage(content)

            // 语音
            3 ->
                messageManager.createSoundMessage(content, duration)

            // 图片
            2 -> {
                ChatManager.createImageMessage(uri) { message ->
                    dispatchMessage(userId, message, isGreeting, currentBalance, fromId)
                }
                null
            }

            // 表情
            5 ->
                messageManager.createFaceMessage(
                    emojiIndex,
                    content.toByteArray()
                )

            // 视频
            7 -> {
                ChatManager.createVideoMessage(uri) { message ->
                    // 接收到视频消息后执行
                    dispatchMessage(userId, message, isGreeting, currentBalance, fromId)
                }
                null
            }

            else ->
                null
        }
        // Dispatches only the synchronously built messages. The image and video paths already
        // yielded null here.
        message?.let { dispatchMessage(userId, it, isGreeting, currentBalance, fromId) }
    }

    /** 统一处理消息的发送流程（包含计费逻辑） */
    private fun dispatchMessage(
        userId: Int?, message: V2TIMMessage?, isGreeting: Boolean,
        currentBalance: Int?, fromId: Int?
    ) {
        // A null message is dropped without notifying the view.
        if (message == null) return
        // 特殊状态无需计费
        if (isStatusFour(userId)) {
            // Status-four targets skip charging and the certification check. Passing false also
            // skips the mute check in sendToUser.
            getView()?.onMessageSending(message)
            sendToUser(userId.toImUserId(), message, false)
            return
        }
        // 女实名认证判断
        if (!UserSession.isVerified() && UserSession.isFemale()) {
            // An unverified female sender sees the message already marked 888 and the
            // certification popup opens. Nothing is charged or sent.
            message.localCustomInt = 888
            getView()?.onMessageSending(message)
            showRealAuthTip(ActivityTracker.currentActivity)
            return
        }
        // The view shows the message before the charge resolves; the charge callbacks later mark
        // it sent or failed.
        getView()?.onMessageSending(message)
        // 计费并发送（成功/失败分支）
        checkCoinAndCharge(
            userId, message, currentBalance,
            onCharged = { amount, coinRate ->
                if (UserSession.isCurrentUser(fromId)) {
                    // Charge data is attached only when fromId is the current user. For example,
                    // amount 10, coinRate 2.5 and isGreeting true serialize a CloudCustomData with
                    // type "greet".
                    val data =
                        Gson().toJson(
                            CloudCustomData(
                                amount,
                                coinRate,
                                type = if (isGreeting) "greet" else ""
                            )
                        )
                    message.cloudCustomData = data
                }
                sendToUser(userId.toImUserId(), message, true)
            },
            onFailed = { e ->
                try {
                    // Non-ApiException errors, and the null error from an invalid userId, give
                    // code -1. Only 10024 shows the certification tip.
                    val code = (e as? ApiException)?.errorCode ?: -1
                    if (code == 10024) {
                        showCertificationTip()
                    } else {
                        showErrorToast(e)
                    }
                    logImError("MSG-CHARGE-ERROR[$userId][$code][${e?.message}]")
                    // Any exception thrown while handling the failure is swallowed by the
                    // surrounding catch.
                    message.localCustomInt = 888
                    getView()?.onMessageSendFailed(message)
                } catch (ignored: Exception) {
                }
            }
        )
    }

    /** 判断是否免费，需要计费时请求计费接口 */
    private fun checkCoinAndCharge(
        userId: Int?, message: V2TIMMessage, currentBalance: Int?,
        onCharged: (Int, Float) -> Unit, onFailed: (Throwable?) -> Unit
    ) {
        // A null or non-positive userId fails with a null error before any request.
        // dispatchMessage logs that case as code -1.
        if (userId == null || userId <= 0) {
            onFailed(null); return
        }
        val isFree = isSpecialStatus(userId)
        // Special-status targets are free: onCharged gets amount 0 and rate 0 with no server call.
        if (isFree) {
            onCharged(0, 0f)
        } else {
            // Only text messages send their text to the charge API; every other type sends an
            // empty string.
            val text = if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                message.textElem?.text ?: ""
            } else {
                ""
            }
            val type = when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> 0    // 文本
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> 1   // 图片
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> 2   // 音频
                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> 3   // 视频
                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> 4    // 表情
                else -> 99                                // 其他
            }
            // 请求计费接口
            requestCharge(
                userId,
                currentBalance ?: 0,
                text,
                0f,
                type,
                { assetChange ->
                    UserResourceManager.applyResourceChange(assetChange, userId)
                    // The balance change is applied before onCharged sends the message.
                    // coin_change is made positive, so a deduction of -10 arrives as amount 10.
                    onCharged(abs(assetChange.coin_change), assetChange.receiptIntegrationChange)
                },
                { err ->
                    onFailed(err)
                }
            )
        }
    }
}
