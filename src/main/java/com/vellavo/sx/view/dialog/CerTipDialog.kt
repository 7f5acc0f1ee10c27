/*
 * A bottom sheet that is set up entirely in its init block: it inflates the layout, fills the tip
 * text, hooks the close button, and then clears both the window and root backgrounds.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.CerTipDialogBinding
import app.util.setNotFastClickListener

class CerTipDialog(context: Context, val isGirl: Boolean) : BottomSheetDialog(context) {

    private var mBinding:CerTipDialogBinding? = null

    init {
        val bind = CerTipDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)
        mBinding = bind
        showView()
        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.let { it.setBackgroundResource(0) }
        }catch (e: Exception){}
    }

    private fun showView() {
        // isGirl picks either the longer list of certification rules or the shorter one; the text
        // is set once at construction and not refreshed.
        mBinding?.tipText?.text = if(isGirl) "·需要先通过真人认证才能进行女神认证；\n·摄像头采集人脸信息仅用于认证，平台将为您保密绝不公开；\n·通过真人认证，每天可发布3条动态和评论他人不受限；\n·通过女神认证，彻底解锁发布动态功能，发布动态不受限；\n·通过真人认证+实名认证+发布交友宣言，即可打开音频匹配开关；\n·通过真人认证+实名认证+视频认证，即可打开视频匹配开关；\n·请确保你的头像照片与真人认证为同一个人；" else "·摄像头采集人脸信息仅用于认证，平台将为您保密绝不公开；\n·通过实名认证，可以发起首页语音匹配和视频匹配；\n·请确保你的头像照片与真人认证为同一个人；"

        mBinding?.closeButton.setNotFastClickListener {
            dismiss()
        }
    }
}
