/*
 * Centered popup that explains a permission request with Deny and Allow buttons and reports the
 * choice through callbacks. When the popup closes, isDenyDismiss decides whether onDismiss calls
 * denyAction with isDoNotAskAgain.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PermissionActionBinding
import com.hjq.permissions.XXPermissions
import app.util.setNotFastClickListener

/**
 * 选择提示框
 */
class PermissionActionPopup(context: Context,
                            private val content: String,
                            private val permissions: List<String>?,
                            private val isDoNotAskAgain: Boolean,
                            private val autoGotoSetting: Boolean,
                            private val denyAction: ((Boolean) -> Unit)? = null,
                            private val allowAction: (() -> Unit)? = null,
) : BaseCenterPopup<PermissionActionBinding>(context) {

    /**
     * Starts true, so any close that doesn't go through Allow counts as a deny.
     */
    private var isDenyDismiss = true

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): PermissionActionBinding {
        return PermissionActionBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        mBinding?.tvContent?.text = content
        mBinding?.tvDeny.setNotFastClickListener {
            isDenyDismiss = true
            dismiss()
        }

        // Allow runs allowAction first and then opens the permission settings for permissions when
        // autoGotoSetting is set. It clears the flag before dismiss() so that onDismiss skips
        // denyAction.
        mBinding?.tvAllow.setNotFastClickListener {
            allowAction?.invoke()
            if (autoGotoSetting && permissions != null)
                XXPermissions.startPermissionActivity(context, permissions)
            isDenyDismiss = false
            dismiss()
        }
    }

    override fun onDismiss() {
        if (isDenyDismiss)
            denyAction?.invoke(isDoNotAskAgain)
        super.onDismiss()
    }
}
