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

class EditIntroActivity : BaseActivity<EditIntroView, EditIntroPresenter, SearchCardBinding>(), EditIntroView {

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.contentLayout)
    }

    override fun bindPresenter(): EditIntroPresenter? {
        return EditIntroPresenter()
    }

    override fun bindLayout(): SearchCardBinding? {
        return SearchCardBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        val activity = this

        mBinding?.header?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.header?.iconImage.setNotFastClickListener { activity.finish() }
        mBinding?.header?.subtitleText?.text = "创建交友宣言"

        mBinding?.header?.titleText?.apply {
            text = "发布"
            setNotFastClickListener { activity.submitIntro() }
        }

        // Prefills the current intro when a session user exists. Otherwise the field keeps its
        // layout default.
        UserSession.getUser()?.let { user ->
            mBinding?.searchInput?.setText(user.intro)
        }

        mBinding?.searchInput?.let { input ->
            showKeyboard(input)
        }
    }

    override fun onSubmitSuccess() {
        // Dismissed before finish so the loading does not outlive this activity.
        LoadingHelper.dismiss()
        finish()
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    private fun submitIntro() {
        val intro = mBinding?.searchInput?.text?.toString()
        // Whitespace-only text counts as empty, so no request is sent and only the toast is shown.
        if (intro == null || intro.isBlank()) {
            showToastMessage("请输入交友宣言", 1)
            return
        }

        // The loading stays up until the presenter reports back through onSubmitSuccess or
        // hideLoading.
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
