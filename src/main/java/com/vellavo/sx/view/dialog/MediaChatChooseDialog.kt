/*
 * Bottom popup that offers a voice call or a video call to targetUser, with the look and the click
 * behaviour chosen from the Intimacy value. It also shows each call's per-minute coin price when
 * allowed, and it has two text links to web pages.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MediaChatChooseBinding
import com.vellavo.sx.R
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.ui.WebBrowserActivity
import app.util.setNotFastClickListener
import app.util.showCallIntimacyNotEnough as showIntimacyTip
import app.util.startCallWithUser

class MediaChatChooseDialog(context: Context,
                            private val targetUser: UserInfo,
                            private val userIntimacy: Intimacy
) : BaseBottomPopup<MediaChatChooseBinding>(context) {

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): MediaChatChooseBinding {
        return MediaChatChooseBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        // canCall is read once, so the click handlers bound below don't follow later changes to
        // userIntimacy.
        val canCall = userIntimacy.canCall()

        if (canCall) {
            mBinding?.ivVoiceCall?.setImageResource(R.drawable.voice_call)
            mBinding?.ivVideoCall?.setImageResource(R.drawable.video_call)

            // When calling is allowed, each row starts the call and closes the popup; the last
            // argument is false for voice and true for video.
            mBinding?.llVoiceCall.setNotFastClickListener {
                startCallWithUser(context, targetUser, false)
                dismiss()
            }

            mBinding?.llVideoCall.setNotFastClickListener {
                startCallWithUser(context, targetUser, true)
                dismiss()
            }
        } else {
            mBinding?.ivVoiceCall?.setImageResource(R.drawable.voice_call_disable)
            mBinding?.ivVideoCall?.setImageResource(R.drawable.voice_call_disable)

            // When calling is not allowed, each row shows the tip with intimacyThreshold instead
            // of calling, then closes.
            mBinding?.llVoiceCall.setNotFastClickListener {
                context.showIntimacyTip(userIntimacy.intimacyThreshold)
                dismiss()
            }

            mBinding?.llVideoCall.setNotFastClickListener {
                context.showIntimacyTip(userIntimacy.intimacyThreshold)
                dismiss()
            }
        }


        val canShowPrice = userIntimacy.canShowPrice()
        if (canShowPrice) {
            // A missing price counts as 0, and a price of 0 or less shows the bare label; for
            // example, a voicePrice of 30 gives 语音通话（30金币/分钟）.
            val voicePrice = targetUser.voicePrice ?: 0
            val videoPrice = targetUser.videoPrice ?: 0
            mBinding?.tvVoiceCall?.text = if (voicePrice <= 0) "语音通话"  else "语音通话（${voicePrice}金币/分钟）"
            mBinding?.tvVideoCall?.text = if (videoPrice <= 0) "视频通话" else "视频通话（${videoPrice}金币/分钟）"
        } else {
            // Prices stay hidden whenever canShowPrice is false, even if targetUser has them.
            mBinding?.tvVoiceCall?.text = "语音通话"
            mBinding?.tvVideoCall?.text = "视频通话"
        }


        // 添加点击事件
        mBinding?.tvRules.setNotFastClickListener {
            // The links open a page in WebBrowserActivity and leave the popup showing, unlike the
            // call rows.
            WebBrowserActivity.start(context, "平台规则", "https://api.app.example/static/questions/index.html#/rules")
        }

        mBinding?.tvFraudGuide.setNotFastClickListener {
            WebBrowserActivity.start(context, "防骗指南", "https://api.app.example/static/zhapian.html")
        }

    }
}
