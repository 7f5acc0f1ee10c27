/*
 * Shows the invite page: it fetches the invite value once on init, keeps the raw value for sharing
 * and displays its xcode query parameter for copying. The header's right-hand text opens a rules
 * sheet. Two tabs pair a rewards fragment with a message list through ViewPager2 and
 * TabLayoutMediator. Copy and share each check their own source and show the same long toast when
 * it is empty.
 */
package com.vellavo.sx.ui.mine.invitation

import android.content.ClipData
import com.vellavo.photopicker.base.LoadingView
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityInvitationBinding
import app.invite.InviteRewardFragment
import app.message.list.MessageListFragment
import app.nav.IntentNav
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import com.google.android.material.tabs.TabLayoutMediator
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.dialog.ShareWechatDialog
import com.vellavo.sx.view.dialog.top.TopRuleSheetDialog
import android.widget.Toast

/**
 * 邀请好友页：邀请码复制/分享 + Tab 切换。
 */
class InvitationActivity : BaseActivity<LoadingView, Nothing, ActivityInvitationBinding>() {

    /**
     * Raw value from getInviteUrl. It stays null until the request succeeds, so sharing shows the
     * failure toast before then or after an error.
     */
    private var inviteCode: String? = null

    /**
     * The mediator indexes this list by tab position, so its size must match getItemCount, which
     * returns 2.
     */
    private val tabTitles = listOf("邀请收益", "我的邀请")

    override fun bindLayout(): ActivityInvitationBinding =
        ActivityInvitationBinding.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    override fun needImmersion(): Boolean = false

    override fun onViewInit() {
        mBinding?.header?.subtitleText?.setText("邀请好友")
        setNotFastClickListener(mBinding?.header?.iconImage) {
            finish()
        }
        mBinding?.let { binding ->
            binding.header.titleText.setText("规则介绍")
            setNotFastClickListener(binding.header.titleText) {
                val name = getString(R.string.re_rule, "拾心")
                TopRuleSheetDialog(this@InvitationActivity, name).show()
            }
            setNotFastClickListener(binding.copyButton) {
                // Copies the displayed text, which is the xcode parameter when present, not the
                // raw inviteCode that sharing uses.
                val text = mBinding?.inviteCodeText?.text?.toString()
                if (!text.isNullOrEmpty()) {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText(packageName, text))
                    showToastMessageDefault("链接复制成功")
                } else {
                    showToastMessage("邀请码获取失败，请退出重试", Toast.LENGTH_LONG)
                }
            }
            setNotFastClickListener(binding.shareButton) {
                val code = inviteCode
                if (!code.isNullOrEmpty()) {
                    ShareWechatDialog(this, code).show()
                } else {
                    showToastMessage("邀请码获取失败，请退出重试", Toast.LENGTH_LONG)
                }
            }
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                // Fixed at two pages: position 0 is the rewards fragment and any other position is
                // the message list.
                override fun getItemCount(): Int = 2
                override fun createFragment(position: Int): Fragment =
                    when (position) {
                        0 -> InviteRewardFragment.newInstance()
                        else -> MessageListFragment.create()
                    }
            }
            // attach must run after the adapter is set, because the mediator builds one tab per
            // adapter item.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }
        loadInviteCode()
        onDataReady()
    }

    private fun loadInviteCode() {
        // Success goes to showInviteCode and failure goes to onError; nothing in this class
        // retries the request.
        ApiClient.apiService.getInviteUrl()
            .mapHttpResult()
            .subscribe({ code -> showInviteCode(code) }, { e -> onError(e) })
    }

    private fun showInviteCode(code: String) {
        inviteCode = code
        // Shows the xcode query parameter when present, otherwise the whole value; for example, a
        // value carrying xcode=AB12 displays AB12.
        mBinding?.inviteCodeText?.text = android.net.Uri.parse(code).getQueryParameter("xcode") ?: code
    }

    private fun onDataReady() {}

    companion object Launcher {
        /**
         * 启动邀请好友页面
         * @param context 上下文
         */
        fun start(context: Context?) {
            // A null context launches nothing.
            context ?: return
            IntentNav.startActivity(context, InvitationActivity::class.java, arrayOf())
        }
    }
}
