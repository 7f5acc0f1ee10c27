/*
 * Builds the in-app banner for an incoming IM message. The constructor inflates the banner layout
 * and watches for an upward swipe, which tells MessageToastManager to clear and hide. setMessage
 * fills the avatar, the nickname and one line of preview text from a V2TIMMessage. It also makes a
 * tap on the banner open ChatActivity for the sender.
 */
package com.vellavo.sx.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lifecycle.ActivityTracker
import com.vellavo.chat.entity.UserInfo
import app.util.dpToPx
import app.util.isGiftMessage
import app.util.loadAvatarImage
import app.util.parsePiDanId as parseUserId
import app.util.setNotFastClickListener
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.tencent.imsdk.v2.V2TIMMessage

@SuppressLint("ClickableViewAccessibility")
class ToastNewMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Minimum upward travel, 5dp converted to pixels, that counts as a dismiss swipe.
     */
    private val moveY by lazy {
        context.dpToPx(5).toFloat()
    }
    private var startY = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.view_layout_toast_container, this, true)
        // rawY grows downward, so startY - rawY is how far the finger rose. At density 2, pressing
        // at 800 and lifting at 780 gives 20 > 10, which dismisses the banner. The listener
        // returns true for every event, so the container consumes all of its touches itself.
        findViewById<ConstraintLayout>(
            R.id.ctl_container
        )!!.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (startY - event.rawY > moveY) {
                        MessageToastManager.clear()
                        MessageToastManager.hide()
                    }
                }
            }
            true
        }
    }

    @Suppress("DEPRECATION")
    fun setMessage(msg: V2TIMMessage) {
        var peerId: String? = null
        try {
            // The nickName field is parsed as JSON for a UserInfo. If parsing or a view lookup
            // throws, the avatar and nickname are left as they were and peerId stays null.
            val peerIdInfo: UserInfo = Gson().fromJson(
                msg.nickName,
                UserInfo::class.java
            )
            peerId = peerIdInfo.avatar
            (findViewById(R.id.iv_avatar) as ImageView?).loadAvatarImage(
                peerIdInfo.avatar
            )
            findViewById<TextView>(R.id.tv_nick_name)!!.text = peerIdInfo.nick
        } catch (ignored: Exception) {
        }
        // The default preview label, kept for element types not listed below and for custom
        // payloads that match no rule.
        var msgText: String? = "[一条消息]"
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                msgText = msg.textElem.text
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                msgText = "[图片]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                msgText = "[表情]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                msgText = "[语音]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Only custom messages without a groupID have their payload read. Group custom
                // messages show the gift label when isGiftMessage says so, and otherwise keep the
                // default.
                if (msg.groupID.isNullOrEmpty()) {
                    //非群消息
                    val jsonObject: JSONObject? = try {
                        // Kotlin's String(ByteArray) decodes the payload as UTF-8. Malformed JSON
                        // yields null, which falls to the else branch below.
                        Gson().fromJson(String(msg.customElem.data), JSONObject::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // The type value picks one of the fixed labels: 4, 1, and 2 or 3 each map to
                    // their own label, and anything else maps to the default.
                    msgText = when (jsonObject?.getIntValue("type")) {
                        4 -> {
                            "有新人加入家族"
                        }

                        1 -> {
                            "[礼物消息]"
                        }

                        2,
                        3 -> {
                            "[红包消息]"
                        }

                        else -> "[一条消息]"
                    }
                } else if (msg.isGiftMessage()) {
                    msgText = "[礼物消息]"
                }
            }
        }
        findViewById<TextView>(R.id.tv_msg_text)!!.text = msgText
        // Each call sets the tap action for the current message, which opens the chat from the
        // current activity using the message's userID passed through parseUserId.
        findViewById<View>(R.id.toast_container).setNotFastClickListener {
            ChatActivity.startById(
                ActivityTracker.currentActivity, msg.userID.parseUserId(), peerId, false, true
            )
        }
    }
}
