/*
 * Lets the user edit an intro text, pre-filled from the session user, and publish it through
 * EditIntroPresenter. Tapping the title button runs submitIntro, which rejects blank input, shows
 * a loading dialog and calls publishIntro on the presenter. The view callbacks onSubmitSuccess and
 * hideLoading each dismiss that dialog, and the first also closes the screen.
 */
package com.vellavo.sx.ui.mine.intro

import android.content.Context
import android.graphics.Color
import android.view.View
import app.binding.SearchCardBinding
import app.nav.IntentNav
import app.session.LoadingHelper
import app.session.UserSession
import app.util.setNotFastClickListener
import app.util.showKeyboard
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.BaseActivity
import intro.EditIntroPresenter
import intro.EditIntroView
import android.widget.Toast

class EditIntroActivity : BaseActivity<EditIntroView, EditIntroPresenter, SearchCardBinding>(), EditIntroView {

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.constraintLayout)
    }

    override fun bindPresenter(): EditIntroPresenter? {
        return EditIntroPresenter()
    }

    override fun bindLayout(): SearchCardBinding {
        return SearchCardBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        val activity = this

        mBinding?.cardItem?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.cardItem?.iconImage.setNotFastClickListener { activity.finish() }
        mBinding?.cardItem?.subtitleText?.text = "创建交友宣言"

        mBinding?.cardItem?.titleText?.apply {
            text = "发布"
            setNotFastClickListener { activity.submitIntro() }
        }

        // With no session user the field starts empty.
        UserSession.getUser()?.let { user ->
            mBinding?.editText?.setText(user.intro)
        }

        // The keyboard opens at once, so the user can type straight away.
        mBinding?.editText?.let { input ->
            input.showKeyboard()
        }
    }

    /**
     * Dismisses the dialog that submitIntro showed before the screen finishes.
     */
    override fun onSubmitSuccess() {
        LoadingHelper.dismiss()
        finish()
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    private fun submitIntro() {
        val intro = mBinding?.editText?.text?.toString()
        // Whitespace-only input such as "   " counts as blank. It only shows a long toast, with no
        // dialog and no request.
        if (intro == null || intro.isBlank()) {
            showToastMessage("请输入交友宣言", Toast.LENGTH_LONG)
            return
        }

        LoadingHelper.show(this, false)
        presenter?.publishIntro(intro)
    }

    companion object {
        fun start(activity: Context?) {
            activity?.let {
                IntentNav.startActivity(it, EditIntroActivity::class.java, arrayOf())
            }
        }
    }
}
