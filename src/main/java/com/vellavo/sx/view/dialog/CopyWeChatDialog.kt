/*
 * Builds an inline contact card that shows a WeChat value and a QQ value and reports taps on their
 * copy buttons to the caller through action. The binding is inflated into this FrameLayout and
 * wired in init, so the values passed in are fixed for the view's lifetime.
 */
package com.vellavo.sx.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CopyWeChatBinding
import app.util.setHidden as setGone
import app.util.setNotFastClickListener

@SuppressLint("ViewConstructor")
class CopyWeChatDialog(
    context: Context,
    val weChat: String? = null,
    val qq: String? = null,
    val action: (Int, String?) -> Unit
) : FrameLayout(context) {

    private var mBinding: CopyWeChatBinding? = null

    init {
        mBinding = CopyWeChatBinding.inflate(LayoutInflater.from(context), this, true)
        showView()
    }

    private fun showView() {
        // A row is hidden when its value is null or blank.
        if (!weChat.isNullOrBlank()) {
            mBinding?.weChatValue?.text = weChat
        } else {
            mBinding?.weChatRow?.setGone()
        }

        if (!qq.isNullOrBlank()) {
            mBinding?.qqValue?.text = qq
        } else {
            mBinding?.qqRow?.setGone()
        }

        // Code 1 means WeChat and 2 means QQ; the value is passed as given, so it can be null or
        // blank.
        mBinding?.copyWeChatButton?.setNotFastClickListener {
            action(1, weChat)
        }

        mBinding?.copyQqButton.setNotFastClickListener {
            action(2, qq)
        }
    }
}
