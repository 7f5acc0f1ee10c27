/*
 * Positioned popup as wide as the screen that shows content as a permission tip, using the
 * permission_tips layout.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import app.binding.PermissionTipsBinding
import com.vellavo.sx.R
import com.lxj.xpopup.core.PositionPopupView
import com.blankj.utilcode.util.ScreenUtils

class PermissionTipsPopup(context: Context, val content: String) : PositionPopupView(context){
    private var mBinding:PermissionTipsBinding? = null

    override fun getImplLayoutId() = R.layout.permission_tips

    override fun getPopupWidth() = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        // popupImplView exists only after super.onCreate(), so the binding has to come after that
        // call.
        mBinding = PermissionTipsBinding.bind(popupImplView)
        mBinding?.tvContent?.text = content
    }

}
