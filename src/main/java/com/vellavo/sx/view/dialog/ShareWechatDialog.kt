/*
 * Bottom sheet that shares the invitation code to a WeChat chat or to Moments as a web page
 * message, copies it to the clipboard, or closes. The init block inflates the binding, clears the
 * window and root backgrounds, and wires four buttons. Each button dismisses the sheet after
 * acting, whether or not sharing succeeded. share builds the request and reports failure only by
 * toast.
 */
package com.vellavo.sx.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import app.binding.ShareWechatBinding
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.sx.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import android.widget.Toast

class ShareWechatDialog(context: Context, val invitationCode: String) : BottomSheetDialog(context) {

    private var mBinding: ShareWechatBinding?

    init {
        mBinding = ShareWechatBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding!!.root)
        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.let {
                it.setBackgroundResource(0)
            }
        } catch (e: Exception) { }

        mBinding?.closeView.setNotFastClickListener {
            dismiss()
        }

        mBinding?.friendView.setNotFastClickListener {

            share(0)
            dismiss()
        }

        mBinding?.momentsView.setNotFastClickListener {
            share(1)
            dismiss()
        }

        mBinding?.copyView.setNotFastClickListener {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The package name serves only as the clip label; the pasted text is the invitation
            // code.
            val clip = ClipData.newPlainText(context.packageName, invitationCode)
            cmb.setPrimaryClip(clip)
            showToastMessage("链接复制成功")
            dismiss()
        }

    }

    /**
     * i picks the scene: 0 sends to a single chat, and any other value posts to Moments.
     */
    private fun share(i: Int) {
        try {
            val mTencent = WXWebpageObject().apply {
                webpageUrl = invitationCode
            }
            val msg = WXMediaMessage(mTencent).apply {
                title = "示例应用-附近交友在线聊天软件"
                description = "轻松交友，贴心陪伴"
                // The thumbnail is the launcher icon, decoded to a bitmap and then converted to
                // bytes.
                thumbData = ConvertUtils.bitmap2Bytes(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            }

            val req = SendMessageToWX.Req().apply {
                transaction = "webpage"
                message = msg
                scene = if (i == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            }

            val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

            // A false result covers requests the SDK rejects without throwing; exceptions fall to
            // the catch below, which shows a different toast.
            if (!iwxapi.sendReq(req)) {
                showToastMessage("请检查是否安装微信或卸载重装APP", Toast.LENGTH_LONG)
            }

        } catch (e: Exception) {
            showToastMessage("请检查是否安装微信", Toast.LENGTH_LONG)
        }
    }

}
