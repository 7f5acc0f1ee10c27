/*
 * Renders a one-to-one chat history of V2TIM messages in a RecyclerView using the multi-type
 * adapter from the BRVAH library. ChatMessageTypeProvider gives each message an item type from its
 * sender, its element type and, for custom elements, a JSON "type" field. The init block binds
 * every such type to a layout, and convert then fills the item view from the message, decoding
 * custom payloads with Gson. Images, videos and voice clips come from local paths or from files
 * cached under the app cache dir, and are downloaded on first use. Taps, long presses, calls and
 * voice playback go out through the ChatListener set by setListener; setAvatarInfo supplies the
 * peer avatar and chatType used while binding.
 */
package com.vellavo.sx.ui.message.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.chat.CloudCustomData as IntegralBean

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.chat.entity.ChatMessage
import com.vellavo.chat.entity.IMImage
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.mine.setting.feedback.list.FeedbackListActivity
import com.vellavo.sx.view.AutoScaleWidthImageView
import com.vellavo.sx.view.PortraitView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.imsdk.v2.V2TIMVideoElem
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.utils.ImageUtil
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import app.util.dpToPx
import app.util.dpToPxFloat

import org.jetbrains.anko.sdk27.coroutines.onLongClick

import java.io.File

import app.session.UserSession


import app.util.logDebug as logDefaultTag
import app.util.toast.showToastMessage

import app.util.formatChatTime
import app.util.formatTimestamp
import app.util.isSpecialStatus
import app.util.loadImage
import app.util.loadImageUrl
import app.util.logDebug as logMessage
import app.util.logDebug
import app.util.logDebug as printLog
import app.util.tryAction as runSafely
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showImageVideoViewer
import app.util.tryAction as tryOrElse

class ChatAdapter :
    BaseDelegateMultiAdapter<V2TIMMessage, BaseViewHolder>(null), LoadMoreModule {

    companion object {
        /**
         * Item-type ids returned by ChatMessageTypeProvider and registered to layouts in init.
         * SELF and PEER mostly follow V2TIMMessage.isSelf, but the TIP, NEWBIE_GUIDE,
         * SYSTEM_MESSAGE and TEXT_GIFT types are chosen from the custom payload for either sender.
         * The ids are not contiguous; only the values listed here are ever produced.
         */
        const val MSG_TYPE_SELF_TEXT = 0
        const val MSG_TYPE_SELF_IMAGE = 1
        const val MSG_TYPE_SELF_VOICE = 2
        const val MSG_TYPE_PEER_TEXT = 3
        const val MSG_TYPE_PEER_IMAGE = 4

        const val MSG_TYPE_PEER_VOICE = 5
        const val MSG_TYPE_CALL_OTHER = 6
        const val MSG_TYPE_CALL_SELF = 7
        const val MSG_TYPE_TIME_CENTER = 8
        const val MSG_TYPE_SELF_FACE = 9
        const val MSG_TYPE_PEER_FACE = 10
        const val MSG_TYPE_SELF_VIDEO = 13
        const val MSG_TYPE_PEER_VIDEO = 14
        const val MSG_TYPE_CALL_PEER = 16
        const val MSG_TYPE_SELF_GIFT = 17
        const val MSG_TYPE_PEER_GIFT = 18
        const val MSG_TYPE_SELF_TIP = 20
        const val MSG_TYPE_NEWBIE_GUIDE = 21
        const val MSG_TYPE_SYSTEM_MESSAGE = 22
        const val MSG_TYPE_SELF_TEXT_GIFT = 24
        const val MSG_TYPE_PEER_TEXT_GIFT = 25

        /**
         * Compared with V2TIMMessage.status in updateMessageStatusViews; a message whose status is
         * 3 shows the left loading view and hides the right one.
         */
        const val MESSAGE_STATUS_SENDING_2: Int = 3

    }

    /**
     * Bubble size limits in px shared by adjustImageSize and computeImageSize. 0 means not
     * computed yet; the first image bind fills them, and they then stay fixed for the adapter's
     * lifetime.
     */
    private var imageMaxWidth: Int = 0
    private var imageMaxHeight: Int = 0
    /**
     * Read from UserSession once, at construction, so an avatar change made later only shows up in
     * a newly created adapter.
     */
    private var selfAvatar: String = ""
    /**
     * peerAvatar and chatType are only written by setAvatarInfo. Before it is called, peer
     * portraits get an empty URL and chatType stays 0.
     */
    private var peerAvatar: String = ""
    private var chatType: Int = 0


    /**
     * Each type that ChatMessageTypeProvider can return needs a layout here. Several types share a
     * layout: SELF_TIP reuses the receiver text layout, and both TEXT_GIFT types use the tip
     * layout, so any view ids those binders look up must exist in the shared layout.
     */
    init {
        selfAvatar = UserSession.user?.avatar ?: ""
        setMultiTypeDelegate(ChatMessageTypeProvider())
        getMultiTypeDelegate()?.let {
            it.addItemType(MSG_TYPE_SELF_TEXT, R.layout.chat_item_sender_text)
            it.addItemType(MSG_TYPE_SELF_IMAGE, R.layout.chat_item_sender_image)
            it.addItemType(MSG_TYPE_SELF_VOICE, R.layout.chat_item_sender_voice)
            it.addItemType(MSG_TYPE_PEER_TEXT, R.layout.chat_item_receiver_text)
            it.addItemType(MSG_TYPE_PEER_IMAGE, R.layout.chat_item_receiver_image)
            it.addItemType(MSG_TYPE_PEER_VOICE, R.layout.chat_item_receiver_voice)
            it.addItemType(MSG_TYPE_CALL_OTHER, R.layout.chat_item_call_other)
            it.addItemType(MSG_TYPE_CALL_SELF, R.layout.chat_item_call_self)
            it.addItemType(MSG_TYPE_TIME_CENTER, R.layout.chat_item_time)
            it.addItemType(MSG_TYPE_SELF_FACE, R.layout.chat_item_sender_chat)
            it.addItemType(MSG_TYPE_PEER_FACE, R.layout.chat_item_receiver_chat)
            it.addItemType(MSG_TYPE_SELF_VIDEO, R.layout.chat_item_sender_video)
            it.addItemType(MSG_TYPE_PEER_VIDEO, R.layout.chat_item_receiver_video)
            it.addItemType(MSG_TYPE_CALL_PEER, R.layout.chat_item_call_to_me)
            it.addItemType(MSG_TYPE_SELF_GIFT, R.layout.chat_item_sender_gift)
            it.addItemType(MSG_TYPE_PEER_GIFT, R.layout.chat_item_receiver_gift)
            it.addItemType(MSG_TYPE_SELF_TIP, R.layout.chat_item_receiver_text)
            it.addItemType(MSG_TYPE_NEWBIE_GUIDE, R.layout.chat_item_s_newbie_guide)
            it.addItemType(MSG_TYPE_SYSTEM_MESSAGE, R.layout.chat_item_s_system)
            it.addItemType(MSG_TYPE_SELF_TEXT_GIFT, R.layout.chat_item_s_tip)
            it.addItemType(MSG_TYPE_PEER_TEXT_GIFT, R.layout.chat_item_s_tip)
        }
    }

    /**
     * Opens the image viewer at index 0 with a single IMImage built from the two image variants.
     * The close callback ignores its arguments.
     */
    private fun openImageViewer(
        view: ImageView,
        it: V2TIMImageElem.V2TIMImage?,
        bigImage: V2TIMImageElem.V2TIMImage?
    ) {
        context.showImageVideoViewer(view, 0, listOf(IMImage(it, bigImage))) { _: ImageViewerPopupView, _: Int -> }
    }

    /**
     * Calls openImageViewer inside runSafely. setImageContent calls this from the image click
     * listener.
     */
    private fun openImageViewerAsync(
        view: ImageView,
        it: V2TIMImageElem.V2TIMImage?,
        bigImage: V2TIMImageElem.V2TIMImage?
    ) {
        runSafely {
            openImageViewer(view, it, bigImage)
        }
    }

    /**
     * Same as openImageViewerAsync, but also passes the local file path, so the viewer can show an
     * image that the current user sent and that is still on disk.
     */
    private fun openLocalImageViewerAsync(
        view: ImageView,
        it: V2TIMImageElem.V2TIMImage?,
        bigImage: V2TIMImageElem.V2TIMImage?,
        path: String?
    ) {
        runSafely {
            openLocalImageViewer(view, it, bigImage, path)
        }
    }

    private fun openLocalImageViewer(
        view: ImageView,
        it: V2TIMImageElem.V2TIMImage?,
        bigImage: V2TIMImageElem.V2TIMImage?,
        path: String?
    ) {
        context.showImageVideoViewer(view, 0, listOf(IMImage(it, bigImage, path))) { _: ImageViewerPopupView, _: Int -> }
    }

    /**
     * Shows "+N积分" (points) under peer messages when the message's cloudCustomData parses into
     * IntegralBean with integral above 0. Empty data, a parse failure or integral of 0 or less all
     * blank the tv_chat_gold text.
     */
    @SuppressLint("SetTextI18n")
    private fun showIntegral(helper: BaseViewHolder, item: V2TIMMessage) {
        if (item.cloudCustomData.isNotEmpty()) {
            logMessage("message.cloudCustomData : " + item.cloudCustomData)
            try {
                val integralBean = Gson()
                    .fromJson(item.cloudCustomData, IntegralBean::class.java
                    )

                // integral is a floating value, so 5 points shows as "+5.0积分". Only this branch
                // calls setVisible; the other branches clear the text but leave the visibility as
                // it was.
                if (integralBean != null && integralBean.integral > 0.0) {
                    val tvGold = helper.getView<TextView>(R.id.tv_chat_gold)
                    tvGold.text = "+${integralBean.integral}积分"
                    tvGold.setVisible()
                } else {
                    helper.setText(R.id.tv_chat_gold, "")
                }
            } catch (e: Exception) {
                helper.setText(R.id.tv_chat_gold, "")
            }

        } else {
            helper.setText(R.id.tv_chat_gold, "")
        }
    }

    /**
     * Calls updateMessageStatusViews inside runSafely. convert calls this for the current user's
     * text, image, voice, face, video, gift and call items.
     */
    private fun updateMessageStatus(
        helper: BaseViewHolder,
        d: V2TIMMessage
    ) {
        runSafely {
            updateMessageStatusViews(helper, d)
        }
    }

    /**
     * Uses getViewOrNull because not every self layout has both loading_left and loading_right; a
     * missing view is skipped through ?. calls.
     */
    private fun updateMessageStatusViews(
        helper: BaseViewHolder,
        item: V2TIMMessage
    ) {
        val loadingLeft = helper.getViewOrNull<View>(R.id.loading_left)
        val loadingRight = helper.getViewOrNull<View>(R.id.loading_right)
        // Read receipts are shown only for successfully sent messages the peer has read. They are
        // forced off when isSpecialStatus(chatType) is true, which is the same check
        // updateReadStatus uses to return early.
        val peerRead = if (isSpecialStatus(chatType)) false else item.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC && item.isPeerRead
        // A status of MESSAGE_STATUS_SENDING_2, or a localCustomInt of 888, shows the left loader
        // and always hides the read marker, whatever isPeerRead says.
        if (item.status == MESSAGE_STATUS_SENDING_2 || item.localCustomInt == 888) {
            loadingLeft?.setVisible()
            loadingRight?.setHidden()
        } else {
            loadingLeft?.setHidden()
            if (peerRead) loadingRight?.setVisible() else loadingRight?.setHidden()
        }
    }

    /**
     * Decodes the custom payload into ChatMessage and shows its tip text. The text is colored and
     * made clickable according to tip_type. A payload without a tip clears tv_content and returns
     * early.
     */
    private fun setTipContent(
        helper: BaseViewHolder,
        item: V2TIMMessage
    ) {
        // Gson returns null for an empty JSON string, which is why chatMessage is checked for null
        // below.
        val chatMessage: ChatMessage? = Gson()
            .fromJson(String(item.customElem.data, Charsets.UTF_8), ChatMessage::class.java)
        val tip = chatMessage?.tip
        if (chatMessage == null || tip == null) {
            helper.getView<TextView>(R.id.tv_content).text = ""
            return
        }
        // The SpannableString is built from the same content that setTipSpans uses for its index
        // math, so the span ranges line up with the displayed text.
        val content = tip.message ?: ""
        val spannableString = SpannableString(content)
        runSafely {
            setTipSpans(chatMessage, spannableString, content)
        }
        val textView = helper.getView<TextView>(R.id.tv_content)
        // LinkMovementMethod makes the TextView pass taps to the clickable spans set in
        // setTipSpans; without it the link part would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    private fun setTipSpans(
        chatMessage: ChatMessage,
        spannableString: SpannableString,
        content: String
    ) {
        // Adds color and click spans for two tip_type values: 10 links the trailing part of the
        // text to the feedback list, and 14 links a range given by tip.range. Any other tip_type,
        // or a missing one (treated as 0), leaves the text plain.
        when (chatMessage.tip?.tip_type ?: 0) {
            // Requires at least 8 characters of content. For a 20-character tip, 0..12 is dark
            // gray and 12..20 is accent colored and clickable. With fewer than 8 characters the
            // start index goes negative and setSpan throws.
            10 -> {
                // 末尾 8 个字符可点击，打开反馈列表
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#222222")),
                    0, content.length - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#41E6D5")),
                    content.length - 8, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    TextClickSpan {
                        openFeedbackList(chatMessage)
                    },
                    spannableString.length - 8, spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // tip.range gives a start index and a length. For index 5 and offset 4 on 15
            // characters: 0..5 dark, 5..9 accent and clickable (opens tip.link), 9..15 dark. index
            // + offset must not exceed the content length, or setSpan throws.
            14 -> {
                val index = chatMessage.tip?.range?.index
                val offset = chatMessage.tip?.range?.offset
                // If the range or either of its fields is missing, the text is left without spans
                // and is shown plain.
                if (chatMessage.tip?.range == null || index == null || offset == null) {
                    return
                }
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#222222")),
                    0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#41E6D5")),
                    index, index + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#222222")),
                    index + offset, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    TextClickSpan {
                        openLink(chatMessage)
                    },
                    index, index + offset,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Opens the feedback list only when the tip has a feedbackId; otherwise the tap does nothing.
     */
    private fun openFeedbackList(chatMessage: ChatMessage) {
        chatMessage.tip?.feedbackId?.let {
            FeedbackListActivity.start(context, it)
        }
    }

    /**
     * Opens the in-app browser with the tip's link and title. A missing value is passed on as an
     * empty string.
     */
    private fun openLink(chatMessage: ChatMessage) {
        WebBrowserActivity.start(
            context, chatMessage.tip?.link_title ?: "", chatMessage.tip?.link ?: ""
        )
    }

    /**
     * Sizes the video thumbnail and wires its click and long-click actions. For the current user's
     * videos (showUrl true), it uses the local snapshot and video paths held in the element. For
     * peer videos, it uses copies under cacheDir keyed by UUID, downloading each one when it is
     * missing.
     */
    private fun setVideo(
        videoView: AutoScaleWidthImageView,
        d: V2TIMMessage,
        showUrl: Boolean
    ) {
        val videoElem = d.videoElem
        val params = computeVideoSize(videoView.layoutParams, d, showUrl)
        videoView.layoutParams = params
        // showUrl is true only for MSG_TYPE_SELF_VIDEO, so the element's local snapshotPath and
        // videoPath are expected to exist for messages the current user sent.
        if (showUrl) {
            videoView.loadImage(videoElem.snapshotPath, false)
            videoView.setNotFastClickListener {
                playVideo(videoElem)
            }
        } else {
            // Despite the names, videoPath here holds the cached snapshot file, named by
            // snapshotUUID, and snapshotPath below holds the cached video file, named by
            // videoUUID.
            val videoPath =
                context.cacheDir.absolutePath + "/" + videoElem.snapshotUUID
            val videoPathFileUrl = File(videoPath)
            if (videoPathFileUrl.exists()) {
                videoView.loadImage(videoPath, false)
            } else {
                // Download progress and errors are ignored; on failure the thumbnail simply stays
                // as it was.
                videoElem.downloadSnapshot(videoPath, object : V2TIMDownloadCallback {
                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {}
                    override fun onSuccess() {
                        videoView.loadImage(videoPath, false)
                    }

                    override fun onError(i: Int, s: String?) {}
                })
            }
            // The click-to-play listener is attached only when the video file is already cached,
            // or once its download succeeds. Until then, this call sets no click listener.
            val snapshotPath = context.cacheDir.absolutePath + "/" + videoElem.videoUUID
            val snapshotPathFileUrl = File(snapshotPath)
            if (snapshotPathFileUrl.exists()) {
                videoView.setNotFastClickListener {
                    playVideo(snapshotPath)
                }
            } else {
                videoElem.downloadVideo(snapshotPath, object : V2TIMDownloadCallback {
                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {}
                    override fun onSuccess() {
                        videoView.setNotFastClickListener { listener?.playVideo(snapshotPath) }
                    }

                    override fun onError(i: Int, s: String?) {}
                })
            }
        }
        // The long press is attached for both branches and hands the message and the view to the
        // listener, for example to show a message menu.
        videoView.onLongClick {
            listener?.onMessageLongClick(d, videoView)
        }
    }

    /**
     * Forwards a local video path to the listener; nothing happens if no listener is set.
     */
    private fun playVideo(videoPath: String) {
        listener?.playVideo(videoPath)
    }

    /**
     * Resets the time tag before setTimeTag recomputes it, so a recycled view does not keep the
     * previous item's time.
     */
    private fun clearTag(helper: BaseViewHolder) {
        helper.itemView.tag = null

    }

    /**
     * Plays the element's own videoPath; only the current user's videos use this overload.
     */
    private fun playVideo(videoElem: V2TIMVideoElem) {
        listener?.playVideo(videoElem.videoPath)
    }

    /**
     * Stores a time label in itemView.tag. The first item always gets a label in "MM-dd HH:mm". A
     * later item gets formatChatTime only when it is more than 5 minutes (timestamps are in
     * seconds) after the item before it; otherwise the tag is null.
     */
    private fun setTimeTag(helper: BaseViewHolder, d: V2TIMMessage) {
        val itemPosition = helper.absoluteAdapterPosition
        val headerLayoutCount = headerLayoutCount
        // Header rows are subtracted so that position indexes data. This relies on
        // absoluteAdapterPosition being valid at bind time.
        val position = helper.absoluteAdapterPosition - headerLayoutCount
        val prevPosition = position - 1
        val hasPrev = prevPosition >= 0
        if (position == 0) {
            helper.itemView.tag = formatTimestamp(d.timestamp, "MM-dd HH:mm")
        } else if (hasPrev && (d.timestamp > data[prevPosition].timestamp + 5 * 60)) {// 计算每条消息的tag，比前一条时间间隔5分钟，就显示时间
            helper.itemView.tag = formatChatTime(d.timestamp)
        } else {
            helper.itemView.tag = null
        }
    }


    /**
     * Shows a "good day to chat" prompt. When the peer user is not verified as real, the prompt
     * adds a warning and a clickable "邀请对方认证" (invite verification) link.
     */
    private fun setSystemTip(
        chatMessage: ChatMessage,
        helper: BaseViewHolder
    ) {
        // A missing user is treated as unverified, so it gets the warning and the invite link.
        val isReal = chatMessage.user?.isReal() ?: false
        if (isReal) {
            helper.setText(
                R.id.tv_tip,
                "发现你们今天特别适合聊一聊\n快来聊天吧~"
            )
        } else {
            val tv_gold = helper.getView<TextView>(R.id.tv_tip)
            val tipText = SpannableStringBuilder()
            tipText.append("你们今天特别适合聊一聊，对方还未通过真人认证，交流需谨慎")
            val tagText = SpannableString("邀请对方认证")
            tagText.setSpan(
                ForegroundColorSpan(Color.parseColor("#02D4BE")),
                0,
                tagText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The color span and the click span cover the same range, the whole tag text. The tag
            // is appended after the warning so only it is clickable; the movement method set below
            // makes the tap work.
            tagText.setSpan(
                TextClickSpan {
                    onInviteVerify(chatMessage)
                },
                0,
                tagText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tipText.append(tagText)
            tv_gold.movementMethod = LinkMovementMethod.getInstance()
            tv_gold.text = tipText
        }
    }

    /**
     * Sets the voice bubble's width from the clip length, shows the seconds, and wires play/stop
     * on click and the message menu on long press.
     */
    private fun setVoice(
        helper: BaseViewHolder,
        item: V2TIMMessage,
        isSelfMessage: Boolean
    ) {
        val soundElem = item.soundElem
        val voiceLen = soundElem.duration
        val voiceLength: Int
        // Width in dp: 1 s gives 80; 60 s or more gives 256; otherwise it is 80 + 2.93 × seconds.
        // For example, 10 s gives 109.3 dp, and 59 s gives about 252.9 dp, so the width grows
        // almost up to the cap. A duration of 0 falls into the formula and also gives 80.
        if (voiceLen == 1) {
            voiceLength = context.dpToPx(80)
        } else if (voiceLen >= 60) {
            voiceLength = context.dpToPx(256)
        } else {
            voiceLength = context.dpToPxFloat(voiceLen * 2.93f + 80).toInt()
        }
        helper.getView<TextView>(R.id.tv_duration).text = context.getString(R.string.chat_voice_seconds, voiceLen)
        val lvVoice = helper.getView<FrameLayout>(R.id.layout_voice)
        // The layoutParams object is changed in place and not reassigned, so the new width takes
        // effect on the next layout pass.
        lvVoice.layoutParams.width = voiceLength
        lvVoice.setNotFastClickListener {
            onVoiceClick(helper, isSelfMessage, soundElem)
        }
        lvVoice.onLongClick {
            listener?.onMessageLongClick(item, lvVoice)
        }
    }

    /**
     * Sends the peer's user id, or 0 when the message has no user, to the listener.
     */
    private fun onInviteVerify(chatMessage: ChatMessage?) {
        listener?.inviteVerify(chatMessage?.user?.id ?: 0)
    }


    /**
     * Toggles voice playback. A running animation on iv_play is treated as "playing", so the click
     * stops the voice. Otherwise the clip is played from the sender's local file, from the cache,
     * or after downloading it into the cache.
     */
    private fun onVoiceClick(
        helper: BaseViewHolder,
        isSelfMessage: Boolean,
        soundElem: V2TIMSoundElem
    ) {
        val viewOogPlay = helper.getView<ImageView>(R.id.iv_play)
        val anim = viewOogPlay.animation
        // Playing state is read from the view's animation, which playVoice is given through the
        // ImageView; stopVoice is expected to clear it.
        if (anim != null && anim.hasStarted()) {
            listener?.stopVoice()
        } else {
            // Only the current user's own clips are tried from their original recording path; peer
            // clips always go through the cache.
            if (isSelfMessage && File(soundElem.path).exists()) {
                val soundPath = soundElem.path
                listener?.playVoice(viewOogPlay, soundPath!!)
            } else {
                // 语音下载路径
                val soundPath = context.cacheDir.absolutePath + "/" + soundElem.uuid + ".amr"
                // Cache file name is uuid + ".amr" under cacheDir, and both download routes below
                // write to this same path, so a second click finds it and plays it at once.
                val voicePathFileUrl = File(soundPath)
                if (voicePathFileUrl.exists()) {
                    listener?.playVoice(viewOogPlay, soundPath)
                } else {
                    // Getting the URL is asynchronous and a failure is silent, so a click can end
                    // with no playback and no message to the user.
                    soundElem.getUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(url: String?) {
                            var url_ = url ?: ""
                            // 自有 CDN 上的语音直接下载到缓存目录
                            if (url_.startsWith(context.getString(R.string.media_url))) {
                                // URLs that start with the media_url string resource are fetched
                                // with OkHttpUtils into the same cacheDir/uuid.amr file. Any other
                                // URL is downloaded through the SDK's downloadSound instead.
                                OkHttpUtils.get().url(url_).tag(url_).build().execute(object : FileCallBack(context.cacheDir.absolutePath, soundElem.uuid + ".amr") {
                                    override fun inProgress(progress: Float, total: Long, id: Int) {

                                    }

                                    override fun onError(call: okhttp3.Call, e: Exception, id: Int) {

                                    }
                                    override fun onBefore(request: okhttp3.Request, id: Int) {
                                        super.onBefore(request, id)
                                    }

                                    override fun onResponse(response: File, id: Int) {
                                        listener?.playVoice(viewOogPlay, soundPath)
                                    }
                                })
                            } else {
                                // On SDK download failure only the error text is logged; nothing
                                // is played.
                                soundElem.downloadSound(soundPath, object : V2TIMDownloadCallback {
                                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {

                                    }

                                    override fun onSuccess() {
                                        listener?.playVoice(viewOogPlay, soundPath)
                                    }
                                    override fun onError(i: Int, s: String?) {
                                        logDefaultTag(s ?: "")
                                    }

                                })
                            }
                        }

                        override fun onError(i: Int, s: String?) {

                        }
                    })
                }
            }
        }
    }


    /**
     * Shows the custom payload's content field as plain text; used for the MSG_TYPE_SELF_TEXT_GIFT
     * layout.
     */
    private fun setTextContent(
        d: V2TIMMessage,
        helper: BaseViewHolder
    ) {
        val chatMessage = Gson()
            .fromJson(String(d.customElem.data, Charsets.UTF_8), ChatMessage::class.java)
        val tv = helper.getView<TextView>(R.id.tv_content)
        tv.text = chatMessage.content ?: ""
    }

    /**
     * Pads 0..9 to two digits, for example 5 gives "05". Values of 10 or more, and negative
     * values, are returned unchanged.
     */
    private fun formatTwoDigits(i: Int): String {
        return if (i in 0..9) {
            "0$i"
        } else "" + i
    }

    /**
     * Shows the payload content in light gray. When the text ends with "送礼物" (send gift), those
     * last 3 characters are accent colored and clickable, and a click opens the gift flow through
     * the listener.
     */
    private fun setGiftTextContent(
        d: V2TIMMessage,
        helper: BaseViewHolder
    ) {
        val chatMessage = Gson().fromJson(String(d.customElem.data, Charsets.UTF_8),
                ChatMessage::class.java)
        helper.getView<TextView>(R.id.tv_content).text = (chatMessage.content ?: "")
        val msg = chatMessage.content ?: ""
        val spannableString = try {
            val sp = SpannableString(msg)
            // indexOf finds the first occurrence only. If the phrase also appears earlier in the
            // text, findex will not equal length − 3 and no link is added.
            val findex = msg.indexOf("送礼物")
            // Example: a 10-character message ending in the phrase gives findex 7. Then 0..7 is
            // gray, 7..10 is accent colored and clickable, and 10..10 gets an empty span. findex >
            // 0 means a message made of only the phrase gets no link.
            if (findex > 0 && findex < msg.length && findex == msg.length - 3) {
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#EDEDED")), 0, findex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(TextClickSpan(true) {
                    onGiftClickAction()
                }, findex, findex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.colorAccent)), findex,
                    findex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#EDEDED")), findex + 3, msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.getView<TextView>(R.id.tv_content).movementMethod =
                    LinkMovementMethod.getInstance()
            } else {
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#EDEDED")), 0, msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            sp
        } catch (e: Exception) {
            null
        }
        // Falls back to the raw content if building the spans threw.
        helper.getView<TextView>(R.id.tv_content).text = (spannableString ?: msg)
    }

    private fun onGiftClickAction() {
        listener?.onGiftClick()
    }

    /**
     * Callbacks the host screen implements. The adapter calls them only through a nullable
     * listener, so nothing happens before setListener is called. Only onMessageLongClick has a
     * default (no-op) body.
     */
    interface ChatListener {
        fun onMessageLongClick(item: V2TIMMessage, view: View) {}
        fun headClick(view: View)
        fun onGiftClick()
        fun onVoiceCall()
        fun onVideoCall()
        fun playVideo(path: String)
        fun inviteVerify(userId: Int)
        fun stopVoice()
        fun playVoice(anim: ImageView, voicePath: String)
    }

    /**
     * Formats a call length in seconds as mm:ss below one hour and hh:mm:ss above it. Examples:
     * 125 gives "02:05" and 3725 gives "01:02:05". A value of 0 or less shows "00:01". 100 hours
     * or more (360000 s and up) is capped at "99:59:59".
     */
    private fun formatDuration(time: Long): String {
        if (time <= 0) {
            return "00:01"
        }
        val timeInt = time.toInt()
        val minutes = timeInt / 60
        return if (minutes < 60) {
            val seconds = timeInt % 60
            formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds)
        } else {
            val hour = minutes / 60
            if (hour > 99) {
                return "99:59:59"
            }
            val minute = minutes % 60
            // The seconds are taken from the full Long time, not from timeInt. For 3725: 3725 −
            // 3600 − 120 = 5.
            val second = (time - hour * 3600 - minute * 60).toInt()
            formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(second)
        }
    }

    /**
     * Binds the current user's image; passing true makes sizing try the local file first and lets
     * loading use it.
     */
    private fun setSelfImage(
        helper: BaseViewHolder,
        item: V2TIMMessage
    ) {
        val imageView = helper.getView<ImageView>(R.id.iv_content)
        setImageContent(imageView, item, true)
    }

    /**
     * Binds a peer's image from the downloaded or cached variants only.
     */
    private fun setOtherImage(
        helper: BaseViewHolder,
        item: V2TIMMessage
    ) {
        val imageView = helper.getView<ImageView>(R.id.iv_content)
        setImageContent(imageView, item, false)
    }

    /**
     * Sets the default bubble box to the cached maximum size, then lets computeImageSize shrink it
     * to the image's aspect ratio. The same LayoutParams object is changed and returned.
     */
    private fun adjustImageSize(params: ViewGroup.LayoutParams, message: V2TIMMessage, showUrl: Boolean): ViewGroup.LayoutParams {
        val params_ = params
        val imageElement = message.imageElem
        // The maximum is 40% of the screen side, capped at 200 dp; the height limit is computed
        // the same way. Example: a 1080 px wide screen at density 3 gives min(432, 600) = 432 px.
        // A screen size of 0 or less falls back to 200 dp.
        if (imageMaxWidth <= 0) {
            val spec = (ScreenUtil.getScreenWidth(ShixinApplication.getInstance()) * 0.40f).toInt()
            imageMaxWidth = if (spec <= 0) ScreenUtil.dip2px(200f) else spec.coerceAtMost(ScreenUtil.dip2px(200f))
        }
        if (imageMaxHeight <= 0) {
            val spec = (ScreenUtil.getScreenHeight(ShixinApplication.getInstance()) * 0.40f).toInt()
            imageMaxHeight = if (spec <= 0) ScreenUtil.dip2px(200f) else spec.coerceAtMost(ScreenUtil.dip2px(200f))
        }
        params_.width = imageMaxWidth
        params_.height = imageMaxHeight
        runSafely {
            computeImageSize(showUrl, imageElement, params_)
        }
        return params_
    }

    /**
     * Finds the source dimensions and fits them inside imageMaxWidth × imageMaxHeight while
     * keeping the aspect ratio. If no dimensions can be found, params keeps the full default box.
     */
    private fun computeImageSize(showUrl: Boolean, imageElement: V2TIMImageElem, params: ViewGroup.LayoutParams) {
        var srcWidth = 0
        var srcHeight = 0
        var localPath = imageElement.path.orEmpty()

        // showUrl carries isSelfMessage here, so only the current user's images are measured from
        // the local file.
        if (showUrl && localPath.isNotBlank()) {
            val size = ImageUtil.getImageSize(localPath)
            srcWidth = size[0]
            srcHeight = size[1]
        }

        // When there is no usable local size, the sizes reported in the element are used,
        // preferring LARGE, then THUMB, then ORIGIN.
        if (srcWidth <= 0 || srcHeight <= 0) {
            val images = imageElement.imageList ?: emptyList()
            val selected = images.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE }
                ?: images.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB }
                ?: images.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }
            if (selected != null) {
                srcWidth = selected.width
                srcHeight = selected.height
            }
        }
        if (srcWidth <= 0 || srcHeight <= 0) return

        // 按原图比例缩放到最大宽高以内
        val maxWidth = imageMaxWidth
        val maxHeight = imageMaxHeight
        val ratio = srcWidth * 1.0f / srcHeight
        val maxRatio = maxWidth * 1.0f / maxHeight
        // Compare shapes: a wider image is bound by width, a taller one by height. With a 432×600
        // box (ratio 0.72): 1000×500 gives 432×216, and 500×1000 gives 300×600. Images smaller
        // than the box are scaled up.
        if (ratio > maxRatio) {
            params.width = maxWidth
            params.height = (srcHeight * 1.0f / srcWidth * maxWidth).toInt()
        } else {
            params.height = maxHeight
            params.width = (ratio * maxHeight).toInt()
        }
    }


    /**
     * Fixes the thumbnail width at 200 dp and derives the height from the snapshot's aspect ratio.
     * The default height is 160 dp when no snapshot size is known.
     */
    private fun computeVideoSize(
        params: ViewGroup.LayoutParams,
        message: V2TIMMessage,
        showUrl: Boolean
    ): ViewGroup.LayoutParams {
        val params_ = params
        val videoElement = message.videoElem

        val maxWidth = ScreenUtil.dip2px(200f)
        val maxHeight = ScreenUtil.dip2px(160f)

        params_.width = maxWidth
        params_.height = maxHeight
        // For the current user's videos, the local snapshot file is measured. Example: a 600 px
        // width with a 1280×720 snapshot gives height 600 × 720 / 1280 = 337 px, using integer
        // division.
        if (showUrl && !TextUtils.isEmpty(videoElement.snapshotPath)) {
            val bound = ImageUtil.getImageSize(videoElement.snapshotPath)
            if (bound[1] != 0 && bound[0] != 0) {
                params_.width = maxWidth
                params_.height = maxWidth * bound[1] / bound[0]
            }
        } else if (videoElement.snapshotWidth != 0) {
            // Peer videos use the snapshot size reported by the SDK. A snapshotWidth of 0 keeps
            // the default 160 dp height, which avoids dividing by zero.
            params_.width = maxWidth
            params_.height = maxWidth * videoElement.snapshotHeight / videoElement.snapshotWidth
        }
        return params_
    }

    /**
     * Finds the message with indexOf, which compares by equals, and refreshes its row shifted by
     * the header count. A message not found in data is ignored.
     */
    private fun notifyItemChangedByMessage(d: V2TIMMessage) {
        val position = data.indexOf(d)
        if (position >= 0) {
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    /**
     * Converts a data index to an adapter position by adding the header count.
     */
    private fun notifyItemChangedAt(position: Int) {
        notifyItemChanged(position + headerLayoutCount)
    }

    /**
     * Shows the peer avatar and makes the guide title open the guide page.
     */
    private fun setNewbieContent(
        helper: BaseViewHolder,
        item: V2TIMMessage
    ) {
        setPortrait(helper, peerAvatar, false)
        helper.getView<View>(R.id.fl_title).setNotFastClickListener {
            onNewbieGuideTitleClick(item)
        }
    }

    /**
     * The payload's message field is used as the URL for a browser page titled "新人攻略" (newcomer
     * guide). Parse errors are swallowed, so a bad payload makes the tap do nothing.
     */
    private fun onNewbieGuideTitleClick(item: V2TIMMessage) {
        try {
            val chatMessage = Gson()
                .fromJson(
                    String(
                        item.customElem.data,
                        Charsets.UTF_8
                    ), ChatMessage::class.java
                )
            val titleUrl = chatMessage.message
            WebBrowserActivity.start(
                context, "新人攻略", titleUrl
                        ?: ""
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Loads the avatar into icon_portrait. Only peer portraits get a click handler, which forwards
     * the view to headClick.
     */
    private fun setPortrait(helper: BaseViewHolder, imageUrl: String, isSelfMessage: Boolean = true) {
        val portraitView = helper.getView<PortraitView>(R.id.icon_portrait)
        portraitView.setImageAndMember(imageUrl)
        if (!isSelfMessage) {
            portraitView.setNotFastClickListener {
                onPortraitClickAction(portraitView)
            }
        }
    }



    private fun onPortraitClickAction(view: PortraitView) {
        listener?.headClick(view)
    }


    /**
     * Only plain text elements are rendered. For any other element type the TextView keeps
     * whatever it showed before and gets no long-click handler.
     */
    private fun setTextWithEmoji(
        helper: BaseViewHolder,
        e: V2TIMMessage
    ) {
        val textView = helper.getView<TextView>(R.id.tv_content)
        if (e.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            FaceManager.handlerEmojiText(textView, e.textElem.text, false)
            // The long press passes the clicked view to the listener; a null view is skipped.
            textView.onLongClick {
                if (it != null) listener?.onMessageLongClick(e, it)
            }
        }
    }


    /**
     * Decodes a call record and sets its icon, tap action and status text. The object's "data"
     * field holds a nested JSON string with call_type and optional call_end/line_busy. The
     * top-level "actionType" picks the text.
     */
    private fun setCallTip(helper: BaseViewHolder, object_: JSONObject, isSelfMessage: Boolean = true) {
        helper.setGone(R.id.iv_call, false)
        // iv_call starts visible, and is hidden again below when the record cannot be shown.
        if (object_.containsKey("data") && object_["data"].toString().isNotBlank()) {
            val data = Gson().fromJson(
                object_["data"].toString(),
                JSONObject::class.java
            )
            // Without call_type the item shows "不支持的消息类型" (unsupported message type) and a tap
            // does nothing.
            if (!data.containsKey("call_type")) {
                helper.setGone(R.id.iv_call, true);
                helper.setText(R.id.tv_content, "不支持的消息类型");
                helper.getView<View>(R.id.layout_call).setNotFastClickListener {
                    noOpCallCallback()
                }
                return
            }

            // 通话类型 1:语音 2:视频
            val call_type = data["call_type"].toString().toDouble().toInt()

            // Numbers may come back as decimal text such as "1.0" after the Gson round trip, so
            // they are parsed as Double and then truncated to Int. call_type 1 is voice; any other
            // value is treated as video.
            if (call_type == 1) {
                helper.setImageResource(R.id.iv_call, R.drawable.chat_icon_call);
                helper.getView<View>(R.id.layout_call).setNotFastClickListener {
                    onVoiceCallAction()
                }
            } else {
                helper.setImageResource(R.id.iv_call, R.drawable.chat_icon_video);
                helper.getView<View>(R.id.layout_call).setNotFastClickListener {
                    onVideoCallAction()
                }
            }
            // Without actionType the icon and tap action are set but tv_content is left unchanged.
            if (object_.containsKey("actionType")) {
                val actionType = object_["actionType"].toString().toDouble().toInt()
                var text: String? = ""
                // Example: actionType 1, call_type 1 and call_end "125.0" give "语音时长" followed by
                // formatDuration(125), that is "02:05". Without call_end the text says a voice or
                // video call was started. Types 2 to 5 give cancelled, connected, rejected/busy
                // and no-answer wording, worded for "self" or "peer".
                when (actionType) {
                    1 ->                              // 发起通话
                    text = if (call_type == 1) {
                                if (data.containsKey("call_end")) "语音时长" + formatDuration(
                                    data["call_end"].toString().toFloat().toLong()
                                ) else "发起语音通话"
                            } else {
                                if (data.containsKey("call_end")) "视频时长" + formatDuration(
                                    data["call_end"].toString().toFloat().toLong()
                                ) else "发起视频通话"
                            }
                    2 -> {
                        text = if (isSelfMessage) {
                            "已取消"
                        } else {
                            "对方已取消"
                        }
                    }
                    3 -> {
                        text = if (isSelfMessage) {
                            "已接通"
                        } else {
                            "对方已接通"
                        }
                    }
                    // The line_busy key only needs to be present; its value is not read.
                    4 ->                          // 拒接
                    text = if (isSelfMessage) {
                        if (data.containsKey("line_busy")) "正在通话中" else "已拒绝"
                    } else {
                        if (data.containsKey("line_busy")) "对方正在通话中" else "对方已拒绝"
                    }
                    5 -> {
                        text = if (isSelfMessage) {
                            "未应答"
                        } else {
                            "对方无应答"
                        }
                    }
                    else -> text = "未知"
                }
                helper.setText(R.id.tv_content, text)
            }
        } else {
            // With no "data", only actionType 5 writes text ("无应答", no answer); other action types
            // leave tv_content and the tap action unchanged.
            if (object_.containsKey("actionType")) {
                val actionType = object_["actionType"].toString().toDouble().toInt()
                if (actionType == 5) {
                    helper.setText(R.id.tv_content, "无应答")
                }
            } else {
                helper.setGone(R.id.iv_call, true)
                helper.setText(R.id.tv_content, "不支持的消息类型")
                helper.getView<View>(R.id.layout_call).setNotFastClickListener {
                    noOpCallCallback()
                }
            }
            return
        }
    }

    /**
     * Empty handler given to unsupported call items, so a tap on them does nothing.
     */
    private fun noOpCallCallback() {

    }

    private fun onVoiceCallAction() {
        listener?.onVoiceCall()
    }

    private fun onVideoCallAction() {
        listener?.onVideoCall()
    }

    /**
     * Parses the current user's call payload and binds it as a self record. A parse failure or
     * null result throws, which convert surrounds with runSafely.
     */
    private fun setCallData(item: V2TIMMessage, helper: BaseViewHolder) {
        val customElem: V2TIMCustomElem = item.customElem
        val object_ = Gson()
            .fromJson(
                String(
                    customElem.data,
                    Charsets.UTF_8
                ), JSONObject::class.java
            )
        setCallTip(helper, object_!!)
    }

    /**
     * Same as setCallData, but binds the record with the peer ("对方") wording.
     */
    private fun setPeerCallData(item: V2TIMMessage, helper: BaseViewHolder) {
        val customElem: V2TIMCustomElem = item.customElem
        val object_ = Gson()
            .fromJson(
                String(
                    customElem.data,
                    Charsets.UTF_8
                ), JSONObject::class.java
            )
        setCallTip(helper, object_!!, false)
    }

    /**
     * Shows a custom face sticker looked up by the element's index and its name (data bytes as
     * UTF-8). A fallback icon is used when FaceManager has no bitmap for it.
     */
    private fun setFace(view: ImageView, item: V2TIMMessage) {
        if (item.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            val faceElem = item.faceElem
            var faceName = String(faceElem.data, Charsets.UTF_8)
            // Names are normalized to the @2x variant, so "smile" becomes "smile@2x" and a name
            // that already ends in "@2x" is left alone.
            if (!faceName.endsWith("@2x")) {
                faceName += "@2x"
            }
            printLog(faceElem.index.toString() + ", " + faceName + "}")
            val bitmap = FaceManager.getCustomBitmap(faceElem.index, faceName)
            if (bitmap != null) {
                view.setImageBitmap(bitmap)
            } else {
                view.setImageResource(R.drawable.chat_icon_no)
            }
        }
        view.onLongClick {
            listener?.onMessageLongClick(item, view)
        }
    }

    /**
     * Sizes the image bubble, shows a placeholder, then loads the image from the local file
     * (current user's images only), the cache or a download. Clicking opens the viewer.
     */
    private fun setImageContent(view: ImageView, item: V2TIMMessage, isSelfMessage: Boolean) {
        val imageElem = item.imageElem
        val params = adjustImageSize(view.layoutParams, item, isSelfMessage)
        view.layoutParams = params

        // The placeholder is set first so a recycled view does not briefly show the previous row's
        // image while a download runs.
        view.setImageResource(R.drawable.chat_icon_image_default)
        val images = imageElem.imageList
        // Two picks from the same list with different preferences: largest prefers ORIGIN for the
        // full-screen viewer, while smallList prefers LARGE, then THUMB, for the bubble itself.
        val largest = images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }
            ?: images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE }
            ?: images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB }
        val smallList = images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE }
            ?: images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB }
            ?: images?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }

        // When no image variant is present at all, a tap only shows a "image does not exist"
        // toast.
        if (largest == null) {
            view.setNotFastClickListener {
                showImageNotExist()
            }
        } else {
            view.setNotFastClickListener {
                openImageViewerAsync(view, largest, smallList)
            }
        }

        // The current user's images use the original file when it is still on disk. In that case
        // the click listener set above is replaced by one that opens the viewer with the local
        // path.
        if (isSelfMessage) {
            val path = imageElem.path
            var hasLocalImage = false
            if (path != null && path.isNotBlank()) {
                runSafely {
                    hasLocalImage = File(path).exists()
                }
            }
            if (hasLocalImage) {
                logDebug("自己发的图片-本地路径：$path")
                view.loadImage(path)
                view.setNotFastClickListener {
                    openLocalImageViewerAsync(
                        view, largest, smallList, path
                    )
                }

            } else if (smallList != null) {
                // Cache name is "<type>_<uuid>" under cacheDir, so each size variant of one image
                // gets its own file. Peer images use the same naming below.
                val savePath = "${context.cacheDir.absolutePath}/${smallList.type}_${smallList.uuid}"
                val smallListFileUrl = File(savePath)
                if (smallListFileUrl.exists()) {
                    logDebug("自己发的图片-本地缓存路径:${savePath}")
                    view.loadImage(savePath)
                } else {
                    logDebug("自己发的图片-没有本地图片:${savePath}，开始下载:${smallList.url}")
                    smallList.downloadImage(savePath, object : V2TIMDownloadCallback {
                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                        }

                        override fun onSuccess() {
                            logDebug("自己发的图片-下载成功")
                            view.loadImage(savePath)
                        }

                        override fun onError(i: Int, s: String?) {
                        }
                    })
                }
            }
        } else {
            // Peer images never read imageElem.path. They always come from the cache file or a
            // fresh download, and download errors leave the placeholder in place.
            if (smallList != null) {
                val savePath = "${context.cacheDir.absolutePath}/${smallList.type}_${smallList.uuid}"
                val smallListFileUrl = File(savePath)
                if (smallListFileUrl.exists()) {
                    logDebug("对方发的图片-本地缓存路径:${savePath}")
                    view.loadImage(savePath)
                } else {
                    logDebug("对方发的图片-没有本地图片:${savePath}，开始下载:${smallList.url}")
                    smallList.downloadImage(savePath, object : V2TIMDownloadCallback {
                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                        }

                        override fun onSuccess() {
                            logDebug("对方发的图片-下载成功")
                            view.loadImage(savePath)
                        }

                        override fun onError(i: Int, s: String?) {
                        }
                    })
                }
            }
        }
    }

    /**
     * Long toast telling the user the image is missing; reached when the message carries no image
     * variants.
     */
    private fun showImageNotExist() {
        showToastMessage("图片不存在", Toast.LENGTH_LONG)
    }

    /**
     * Sets the peer avatar and chatType that later binds use. Rows already on screen are not
     * refreshed, so call this before data is shown or refresh the rows afterwards.
     */
    fun setAvatarInfo(avatar: String, chatType: Int) {
        this.peerAvatar = avatar
        this.chatType = chatType
    }


    /**
     * Called by the base adapter for each visible row. It first sets the time tag, then binds by
     * the type ChatMessageTypeProvider chose. Self rows end with the send/read status and peer
     * rows with the points label.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        // The time tag is handled through tryOrElse with clearTag as the first action and
        // setTimeTag as the second.
        tryOrElse({ clearTag(helper) }, { setTimeTag(helper, item) })
        when (helper.itemViewType) {
            MSG_TYPE_SELF_TEXT -> {
                setPortrait(helper, selfAvatar)
                setTextWithEmoji(helper, item)
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_SELF_IMAGE -> {
                setPortrait(helper, selfAvatar)
                runSafely {
                    setSelfImage(helper, item)
                }
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_SELF_VOICE -> {
                setPortrait(helper, selfAvatar)
                setVoice(helper, item, true)
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_PEER_TEXT -> {
                setPortrait(helper, peerAvatar, false)
                setTextWithEmoji(helper, item)
                showIntegral(helper, item)
            }
            MSG_TYPE_PEER_IMAGE -> {
                setPortrait(helper, peerAvatar, false)
                runSafely {
                    setOtherImage(helper, item)
                }
                showIntegral(helper, item)
            }
            MSG_TYPE_PEER_VOICE -> {
                setPortrait(helper, peerAvatar, false)
                setVoice(helper, item, false)
                showIntegral(helper, item)
            }
            // Revoked messages use chat_call_reject formatted with "我" (me) or "对方" (the other
            // side), depending on who sent the message.
            MSG_TYPE_CALL_OTHER -> {
                helper.setText(
                    R.id.tv_call,
                    context.getString(
                        R.string.chat_call_reject,
                        if (item.isSelf) "我" else "对方"
                    )
                )
            }
            MSG_TYPE_CALL_SELF -> {
                setPortrait(helper, selfAvatar)
                runSafely {
                    setCallData(item, helper)
                }
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_SELF_FACE -> {
                setPortrait(helper, selfAvatar)
                setFace(helper.getView<ImageView>(R.id.iv_content), item)
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_PEER_FACE -> {
                setPortrait(helper, peerAvatar, false)
                setFace(helper.getView<ImageView>(R.id.iv_content), item)
                showIntegral(helper, item)
            }
            MSG_TYPE_SELF_VIDEO -> {
                setPortrait(helper, selfAvatar)
                setVideo(helper.getView<AutoScaleWidthImageView>(R.id.iv_content), item, true)
                updateMessageStatus(helper, item)
            }
            MSG_TYPE_PEER_VIDEO -> {
                setPortrait(helper, peerAvatar, false)
                setVideo(helper.getView<AutoScaleWidthImageView>(R.id.iv_content), item, false)
            }
            MSG_TYPE_CALL_PEER -> {
                setPortrait(helper, peerAvatar, false)
                runSafely {
                    setPeerCallData(item, helper)
                }
            }
            // Gift payloads carry gift.icon, gift_name and num. A missing gift shows "Xnull" and
            // an empty name. The status update sits inside the try, so a parse failure also skips
            // it.
            MSG_TYPE_SELF_GIFT -> {
                setPortrait(helper, selfAvatar)
                try {
                    val giftMessage = Gson()
                        .fromJson(
                            String(item.customElem.data, Charsets.UTF_8),
                            ChatMessage::class.java
                        )
                    if (giftMessage != null) {
                        helper.getView<ImageView>(R.id.iv_content).loadImageUrl(giftMessage.gift?.icon)
                        helper.getView<TextView>(R.id.tv_gift_name).text = giftMessage.gift?.gift_name
                        helper.getView<TextView>(R.id.tv_gift_number).text = "X" + "${giftMessage.gift?.num}"
                    }
                    updateMessageStatus(helper, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            MSG_TYPE_PEER_GIFT -> {
                setPortrait(helper, peerAvatar, false)
                try {
                    val giftMessage = Gson()
                        .fromJson(
                            String(item.customElem.data, Charsets.UTF_8),
                            ChatMessage::class.java
                        )

                    Log.d("jsss", String(item.customElem.data, Charsets.UTF_8))
                    if (giftMessage != null) {
                        helper.getView<ImageView>(R.id.iv_content).loadImageUrl(giftMessage.gift?.icon)
                        helper.getView<TextView>(R.id.tv_gift_name).text = giftMessage.gift?.gift_name
                        helper.getView<TextView>(R.id.tv_gift_number).text = "X" + "${giftMessage.gift?.num}"
                    }
                    showIntegral(helper, item)
                } catch (e: Exception) {
                    Log.e("jsss", String(item.customElem.data, Charsets.UTF_8))
                    e.printStackTrace()
                }
            }
            // Also used for peer-sent tips (types 5 and 8). Either way the row shows the peer
            // avatar, because the layout is the receiver text layout.
            MSG_TYPE_SELF_TIP -> {
                setPortrait(helper, peerAvatar, false)
                runSafely {
                    setTipContent(helper, item)
                }
            }

            MSG_TYPE_NEWBIE_GUIDE -> {
                setNewbieContent(helper, item)
            }

            // The system prompt needs the decoded ChatMessage. If decoding fails, the row keeps
            // the layout's default text.
            MSG_TYPE_SYSTEM_MESSAGE -> {
                try {
                    val chatMessage = Gson()
                        .fromJson(String(item.customElem.data, Charsets.UTF_8), ChatMessage::class.java
                        )
                    runSafely {
                        setSystemTip(chatMessage, helper)
                    }
                } catch (e: Exception) {

                }
            }
            MSG_TYPE_SELF_TEXT_GIFT -> {
                runSafely {
                    setTextContent(item, helper)
                }
            }

            MSG_TYPE_PEER_TEXT_GIFT -> {
                runSafely {
                    setGiftTextContent(item, helper)
                }
            }

            else -> {
                // Reached by MSG_TYPE_TIME_CENTER and any type without a branch. getView throws if
                // the layout has no tv_content, and the try block absorbs that.
                try {
                    helper.getView<TextView>(R.id.tv_content).text = "[未知消息]"
                } catch (e: Exception) {

                }
            }

        }
    }

    /**
     * Picks the item type for each message. Revoked messages come first, then the sender and
     * element type decide. Custom elements are decided by their JSON "type" field. Anything it
     * cannot classify becomes MSG_TYPE_TIME_CENTER.
     */
    private class ChatMessageTypeProvider : BaseMultiTypeDelegate<V2TIMMessage>() {

        override fun getItemType(
            data: List<V2TIMMessage>,
            position: Int
        ): Int {
            // A message in V2TIM's locally revoked state, or with localCustomInt 555, is shown as
            // the revoke notice whatever its content.
            val s = data[position]
            // 已撤回的消息
            if (s.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED || s.localCustomInt == 555) {
                return MSG_TYPE_CALL_OTHER
            }
            if (s.isSelf) {
                when (s.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        return MSG_TYPE_SELF_TEXT
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        return MSG_TYPE_SELF_IMAGE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                        return MSG_TYPE_SELF_VIDEO
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                        return MSG_TYPE_SELF_VOICE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                        return MSG_TYPE_SELF_FACE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        // Custom "type" mapping: 0 gift, 5 and 8 tip, 6 newbie guide, 7 system, 10
                        // and 11 text-gift. A payload with no type, or an unmapped type, is
                        // treated as a call record. JSON that fails to parse becomes TIME_CENTER.
                        return if (s.customElem.data == null) {
                            MSG_TYPE_TIME_CENTER
                        } else {
                            try {
                                logDefaultTag(String(s.customElem.data, Charsets.UTF_8))
                                val type = Gson()
                                    .fromJson(String(s.customElem.data, Charsets.UTF_8),
                                        JSONObject::class.java
                                    )
                                if (type.containsKey("type")
                                ) {
                                    when (type.getIntValue("type")) {
                                        0 -> // 礼物发送
                                            MSG_TYPE_SELF_GIFT
                                        5 -> // tip信息
                                            MSG_TYPE_SELF_TIP
                                        6 -> MSG_TYPE_NEWBIE_GUIDE
                                        7 -> MSG_TYPE_SYSTEM_MESSAGE
                                        8 -> MSG_TYPE_SELF_TIP
                                        10 -> MSG_TYPE_SELF_TEXT_GIFT
                                        11 -> MSG_TYPE_PEER_TEXT_GIFT
                                        else -> MSG_TYPE_CALL_SELF
                                    }
                                } else {
                                    MSG_TYPE_CALL_SELF
                                }
                            } catch (e: Exception) {
                                MSG_TYPE_TIME_CENTER
                            }
                        }

                    }
                }
            } else {
                when (s.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        return MSG_TYPE_PEER_TEXT
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        return MSG_TYPE_PEER_IMAGE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                        return MSG_TYPE_PEER_VIDEO
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                        return MSG_TYPE_PEER_VOICE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                        return MSG_TYPE_PEER_FACE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {

                        // Peer payloads use the same mapping as self ones, except that 0 gives
                        // PEER_GIFT and the fallback is CALL_PEER. Types 5, 8 and 10 still give
                        // the SELF_* ids, because those layouts don't depend on the sender.
                        if (s.customElem.data == null) {
                            return MSG_TYPE_TIME_CENTER
                        }
                        return try {
                            logDefaultTag(String(s.customElem.data, Charsets.UTF_8))
                            val type = Gson()
                                .fromJson(String(s.customElem.data, Charsets.UTF_8),
                                    JSONObject::class.java
                                )
                            if (type.containsKey("type")
                            ) {
                                when (type.getIntValue("type")) {
                                    0 -> // 礼物发送
                                        MSG_TYPE_PEER_GIFT
                                    5 -> // tip信息
                                        MSG_TYPE_SELF_TIP
                                    6 -> MSG_TYPE_NEWBIE_GUIDE
                                    7 -> MSG_TYPE_SYSTEM_MESSAGE
                                    8 -> MSG_TYPE_SELF_TIP
                                    10 -> MSG_TYPE_SELF_TEXT_GIFT
                                    11 -> MSG_TYPE_PEER_TEXT_GIFT
                                    else -> MSG_TYPE_CALL_PEER
                                }
                            } else {
                                MSG_TYPE_CALL_PEER
                            }
                        } catch (e: Exception) {
                            MSG_TYPE_TIME_CENTER
                        }

                    }
                }
            }
            // Element types not handled above (for example files or locations) end here and are
            // bound by convert's fallback branch.
            return MSG_TYPE_TIME_CENTER
        }
    }



    /**
     * Refreshes the row of one message, for example after its status changes. A null message is
     * ignored.
     */
    fun notifyMessageChanged(d: V2TIMMessage?) {
        d ?: return
        runSafely {
            notifyItemChangedByMessage(d)
        }
    }

    /**
     * Clears the localCustomInt 999 marker on the newest run of read messages the current user
     * sent, and refreshes those rows. The loop walks from the end of data. Peer messages and
     * messages not sent successfully are skipped. The first self-sent message without the 999
     * marker, or not yet read, stops the whole scan.
     */
    fun updateReadStatus() {
        if (isSpecialStatus(chatType)) return
        try {
            for (i in data.size - 1 downTo 0) {
                val item = data.getOrNull(i)
                if (item != null && item.isSelf && item.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    // Because of this early return, a 999-marked read message that is older than
                    // any unmarked or unread self message is never reset.
                    if (item.localCustomInt != 999 || !item.isPeerRead) {
                        return
                    }
                    item.localCustomInt = 0
                    runSafely { notifyItemChangedAt(i) }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Set through setListener. Every call goes through ?., so clicks before it is set are ignored.
     */
    private var listener: ChatListener? = null

    fun setListener(listener: ChatListener) {
        this.listener = listener
    }

}
