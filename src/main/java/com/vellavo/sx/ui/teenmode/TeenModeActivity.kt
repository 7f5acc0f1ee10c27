/*
 * Shows whether teen mode is on and offers one toggle button for it. onViewInit reads
 * TeenModePrefs once to set the status text and wire the button, which opens TeenModeCodeActivity
 * in either the set-code mode or the disable-code mode. The labels are set only in onViewInit, so
 * they reflect the preference as it stood when the view was built. A static helper also turns a
 * cached application flag into a one-character string.
 */
package com.vellavo.sx.ui.teenmode

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.content.Intent
import app.binding.DetailHeaderBinding
import app.session.TeenModePrefs
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ShixinApplication

/**
 * 青少年模式
 */
class TeenModeActivity: BaseActivity<LoadingView, Nothing, DetailHeaderBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TeenModeActivity::class.java))
        }

        fun getKeyChar(): String {
            val baseCode: Int = ShixinApplication.getInstance().cachedFlags
            // The cached value is multiplied by 16 and increased by 3, then taken as a UTF-16 code
            // unit, so the result is always a single-character string.
            val transformed: Char = (baseCode * 16 + 3).toChar()
            return transformed.toString()
        }
    }





    /**
     * 是否需要沉浸式状态栏
     *
     * @return 是否需要沉浸式状态栏
     */
    override fun needImmersion(): Boolean {
        return false
    }

    /**
     * 绑定视图 返回父类 继承 ViewBinding
     *
     * @return ViewBinding 父布局
     */
    override fun bindLayout(): DetailHeaderBinding {
       return DetailHeaderBinding.inflate(layoutInflater)
    }

    /**
     *  绑定Presenter
     *
     * @return Presenter 父类
     */
    override fun bindPresenter(): Nothing? {
       return null
    }

    /**
     * 视图初始化
     */
    override fun onViewInit() {
        mBinding?.header?.subtitleText?.text = "青少年模式"

        mBinding?.header?.iconImage.setNotFastClickListener {
            onBackClick()
        }

        // Each branch wires textTwo to the opposite action, and textOne is shown only when teen
        // mode is off.
        if (TeenModePrefs.isTeenModeOn()){
            mBinding?.textFive?.text = "青少年模式已开启"
            mBinding?.textOne?.setHidden()
            mBinding?.textTwo?.text = "关闭青少年模式"
            mBinding?.textTwo?.setNotFastClickListener {
                onDisableClick()
            }
        }else{
            mBinding?.textFive?.text = "青少年模式未开启"
            mBinding?.textOne?.setVisible()
            mBinding?.textTwo?.text = "开启青少年模式"
            mBinding?.textTwo?.setNotFastClickListener {
                onEnableClick()
            }
        }

    }

    private fun onBackClick() {
        finish()
    }

    /**
     * 点击启用青少年模式
     */
    private fun onEnableClick() {
        TeenModeCodeActivity.start(this, TeenModeCodeActivity.MODE_SET_TEEN_CODE)
    }

    /**
     * 点击关闭青少年模式
     */
    private fun onDisableClick() {
        TeenModeCodeActivity.start(this, TeenModeCodeActivity.MODE_DISABLE_CODE)
    }

}
