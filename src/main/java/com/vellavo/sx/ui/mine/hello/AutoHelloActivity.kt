/*
 * Shows the user's custom greetings in helloTextLayout under a transparent header whose icon
 * closes the screen. The layout's listener opens AddHelloActivity with request code 101. When that
 * screen returns RESULT_OK, the CustomHello stored under "custom_hello" is read and appended to
 * the layout. The layout is released on every pause.
 */
package com.vellavo.sx.ui.mine.hello

import android.app.Activity
import com.vellavo.photopicker.base.LoadingView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.binding.HelloTextBinding
import app.nav.IntentNav
import app.util.tryAction as execute
import app.util.setNotFastClickListener
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.CustomHello

class AutoHelloActivity : BaseActivity<LoadingView, Nothing, HelloTextBinding>() {

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.frameLayout, mBinding?.helloTextLayout?.getLayoutTitle())
    }

    override fun bindLayout(): HelloTextBinding {
        return HelloTextBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun onViewInit() {
        val activity = this
        mBinding?.includedItem?.iconImage.setNotFastClickListener { activity.finish() }
        mBinding?.includedItem?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.includedItem?.subtitleText?.text = "自定义招呼"
        mBinding?.helloTextLayout?.setListener { activity.openAddHello() }
    }

    override fun onPause() {
        // Released before super.onPause on each pause, not only when the screen is finishing.
        mBinding?.helloTextLayout?.release()
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 must match the code passed in openAddHello. Other request codes and cancelled
        // results are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            execute { addReceivedHello(data) }
        }
    }

    private fun addReceivedHello(data: Intent?) {
        val hello = data?.getParcelableExtra<CustomHello>("custom_hello")
        // If the extra is missing or the intent is null, nothing is added.
        if (hello != null) {
            mBinding?.helloTextLayout?.addHello(hello)
        }
    }

    private fun openAddHello() {
        AddHelloActivity.launch(this, 101)
    }

    companion object {
        fun start(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, AutoHelloActivity::class.java, arrayOf())
            }
        }
    }
}
