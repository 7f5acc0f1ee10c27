/*
 * Builds the user's own profile screen and keeps it in step with the shared UserSession user and
 * UserResourceManager wallet. onViewInit picks one of two menu and card layouts from
 * UserSession.isCoinFirst(), then fills the profile header and wallet values and binds the
 * remaining clicks. After that, EventBus subscribers on the main thread and the MineView callbacks
 * from the presenter re-render parts of the screen. Several handlers change the session user in
 * place before calling refreshUserInfo, which reads everything back from the session. The avatar
 * upload is a round trip: a click posts a picker request, and the matching result event starts the
 * presenter upload, which ends in onAvatarUpdated.
 */
package app.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.CoverMedia as PhotoCard
import com.vellavo.chat.entity.PushNotify as PushEvent
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.ui.message.record.like.LikeActivity
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import com.vellavo.sx.ui.mine.coin.BuyCoinActivity
import com.vellavo.sx.ui.mine.dynamic.DynamicActivity
import com.vellavo.sx.ui.mine.grade.GradeContainerActivity
import com.vellavo.sx.ui.mine.hello.AutoHelloActivity
import com.vellavo.sx.ui.mine.invitation.InvitationActivity
import com.vellavo.sx.ui.mine.look.LookMeActivity
import com.vellavo.sx.ui.mine.point.ChangePointActivity
import com.vellavo.sx.ui.mine.profile.ProfileActivity
import com.vellavo.sx.ui.mine.setting.SettingsActivity
import com.vellavo.sx.ui.mine.setting.feedback.FeedbackActivity
import com.vellavo.sx.ui.mine.task.TaskCenterActivity
import app.binding.FragmentMineBinding
import event.MediaPickerRequestEvent
import event.MediaPickerResultEvent
import event.RefreshUserEvent
import event.UserEvent
import event.UserProfileUpdatedEvent
import event.UserResourceEvent
import app.util.runOnMainThread as doMain
import app.util.setHidden as hide
import app.util.setInvisible as invisible
import app.util.loadImage
import app.util.setNotFastClickListener
import app.util.setVisible as visible
import app.util.toast.showToastMessage
import app.session.LoadingHelper
import app.session.UserResourceManager
import app.session.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MineView so that MinePresenter can report back through onPhotoAdded and
 * onAvatarUpdated.
 */
class MineFragment : BaseFragment<MineView, MinePresenter, FragmentMineBinding>(true), MineView {

    companion object {
        fun newInstance() = MineFragment()
    }

    override fun bindPresenter(): MinePresenter = MinePresenter()

    override fun getStatusNeedPaddingViews(): Array<View?> = arrayOf(binding?.statusBar)

    override fun bindLayout(inflater: LayoutInflater): FragmentMineBinding = FragmentMineBinding.inflate(inflater)

    /**
     * setupMenus and loadWallet both branch on isCoinFirst, so the card titles set here and the
     * values written later land on the same cards.
     */
    override fun onViewInit() {
        setupMenus()
        refreshUserInfo()
        loadWallet()
        bindClicks()
    }

    /**
     * In coin-first mode the shortcut row is made invisible, so it keeps its space, and the
     * nine-slot menu is used. Otherwise the seven-slot menu, the shortcut row and the card styles
     * are used. The two card click targets are swapped between the modes.
     */
    private fun setupMenus() {
        if (UserSession.isCoinFirst()) {
            binding?.clShortcuts?.invisible()
            bindLoggedInMenu()
        } else {
            bindMenu()
            binding?.clShortcuts?.visible()
            binding?.integrationRule.setNotFastClickListener { WebBrowserActivity.start(context, context?.resources?.getString(R.string.integration_intro_title) ?: "", "https://cdn.datingapp.example/h5/integration.html") }
            binding?.taskCenter.setNotFastClickListener { TaskCenterActivity.start(context) }
            binding?.invite.setNotFastClickListener { InvitationActivity.start(context) }
            binding?.clFirstCard?.setNotFastClickListener { ChangePointActivity.start(context, 2) }
            binding?.clSecondCard?.setNotFastClickListener { BuyCoinActivity.start(context) }
            doMain { applyCardStyles() }
            // These titles match the non-coin-first branch of loadWallet, where the first card
            // shows integrationStr and the second shows the coin count.
            binding?.tvFirstCardTitle?.text = "我的积分"
            binding?.tvSecondCardTitle?.text = "充值金币"
        }
    }

    /**
     * The menu slots are shared with bindLoggedInMenu but given different content, so each slot's
     * icon, label and listener are set together, and the unused slots and the divider are hidden.
     */
    private fun bindMenu() {
        binding?.ivMenu1?.setImageResource(R.drawable.mine_certification_icon)
        binding?.tvMenu1?.text = "我的认证"
        binding?.flMenu1.setNotFastClickListener { CertificationCenterActivity.start(context) }

        binding?.ivMenu2?.setImageResource(R.drawable.mine_dynamic_icon)
        binding?.tvMenu2?.text = "我的动态"
        binding?.flMenu2.setNotFastClickListener { DynamicActivity.start(context, UserSession.userId(), UserSession.userSex()) }

        binding?.ivMenu3?.setImageResource(R.drawable.mine_grade_icon)
        binding?.tvMenu3?.text = "我的等级"
        binding?.flMenu3.setNotFastClickListener { GradeContainerActivity.start(context) }

        binding?.ivMenu4?.setImageResource(R.drawable.mine_say_hello_icon)
        binding?.tvMenu4?.text = "自定义招呼"
        binding?.flMenu4.setNotFastClickListener { AutoHelloActivity.start(context) }

        binding?.ivMenu5?.setImageResource(R.drawable.mine_feedback_icon)
        binding?.tvMenu5?.text = "意见反馈"
        binding?.flMenu5.setNotFastClickListener { FeedbackActivity.launch(context) }
        binding?.ivMenu6?.setImageResource(R.drawable.mine_customer_service_icon)
        binding?.tvMenu6?.text = "在线客服"
        binding?.flMenu6.setNotFastClickListener { ChatActivity.startById(context, 4) }

        binding?.ivMenu7?.setImageResource(R.drawable.mine_settings_icon)
        binding?.tvMenu7?.text = "设置"
        binding?.flMenu7.setNotFastClickListener { SettingsActivity.start(context) }

        binding?.flMenu1?.visible()
        binding?.flMenu2?.visible()
        binding?.flMenu3?.visible()
        binding?.flMenu4?.visible()
        binding?.flMenu5?.visible()
        binding?.flMenu6?.visible()
        binding?.flMenu7?.visible()
        binding?.flMenu8?.hide(true)
        binding?.flMenu9?.hide(true)
        binding?.menuDivider?.hide(true)
    }

    /**
     * Sets every slot from one to nine and the divider visible, and gives the cards their
     * backgrounds with zero padding. It does not touch the layout weights, so the cards keep
     * whatever weights the layout defines.
     */
    private fun bindLoggedInMenu() {
        binding?.clFirstCard?.setNotFastClickListener { BuyCoinActivity.start(context) }
        binding?.clSecondCard?.setNotFastClickListener { ChangePointActivity.start(context, 2) }

        binding?.clFirstCard?.setBackgroundResource(R.drawable.mine_buy_coins_bg)
        binding?.clSecondCard?.setBackgroundResource(R.drawable.mine_integration_bg)

        binding?.clFirstCard?.setPadding(0, 0, 0, 0)
        binding?.clSecondCard?.setPadding(0, 0, 0, 0)

        binding?.tvFirstCardTitle?.text = "充值金币"
        binding?.tvSecondCardTitle?.text = "我的积分"

        binding?.ivMenu1?.setImageResource(R.drawable.mine_certification_icon)
        binding?.tvMenu1?.text = "我的认证"
        binding?.flMenu1.setNotFastClickListener { CertificationCenterActivity.start(context) }

        binding?.ivMenu2?.setImageResource(R.drawable.mine_dynamic_icon)
        binding?.tvMenu2?.text = "我的动态"
        binding?.flMenu2.setNotFastClickListener { DynamicActivity.start(context, UserSession.userId(), UserSession.userSex()) }

        binding?.ivMenu3?.setImageResource(R.drawable.mine_default_icon)
        binding?.tvMenu3?.text = "邀请好友"
        binding?.flMenu3.setNotFastClickListener { InvitationActivity.start(context) }

        binding?.ivMenu4?.setImageResource(R.drawable.mine_grade_icon)
        binding?.tvMenu4?.text = "我的等级"
        binding?.flMenu4.setNotFastClickListener { GradeContainerActivity.start(context) }

        binding?.ivMenu5?.setImageResource(R.drawable.mine_integration_icon)
        binding?.tvMenu5?.text = "任务中心"
        binding?.flMenu5.setNotFastClickListener { TaskCenterActivity.start(context) }

        binding?.ivMenu6?.setImageResource(R.drawable.mine_say_hello_icon)
        binding?.tvMenu6?.text = "自定义招呼"
        binding?.flMenu6.setNotFastClickListener { AutoHelloActivity.start(context) }

        binding?.ivMenu7?.setImageResource(R.drawable.mine_feedback_icon)
        binding?.tvMenu7?.text = "意见反馈"
        binding?.flMenu7.setNotFastClickListener { FeedbackActivity.launch(context) }
        binding?.ivMenu8?.setImageResource(R.drawable.mine_customer_service_icon)
        binding?.tvMenu8?.text = "在线客服"
        binding?.flMenu8.setNotFastClickListener { ChatActivity.startById(context, 4) }

        binding?.ivMenu9?.setImageResource(R.drawable.mine_settings_icon)
        binding?.tvMenu9?.text = "设置"
        binding?.flMenu9.setNotFastClickListener { SettingsActivity.start(context) }

        binding?.flMenu1?.visible()
        binding?.flMenu2?.visible()
        binding?.flMenu3?.visible()
        binding?.flMenu4?.visible()
        binding?.flMenu5?.visible()
        binding?.flMenu6?.visible()
        binding?.flMenu7?.visible()
        binding?.flMenu8?.visible()
        binding?.flMenu9?.visible()
        binding?.menuDivider?.visible()
    }

    /**
     * The styling only applies when the card's params are ConstraintLayout.LayoutParams. Otherwise
     * the safe cast yields null and neither the weight nor the background nor the padding is set.
     */
    private fun applyCardStyles() {
        binding?.clFirstCard?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.horizontalWeight = 1.3219178f
                // Assigning the params back makes the view take the new weight. Mutating lp alone
                // would not trigger a relayout.
                layoutParams = lp
                setBackgroundResource(R.drawable.mine_coins_not_login_bg)
                setPadding(0, 0, 0, 0)
            }
        }
        binding?.clSecondCard?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.horizontalWeight = 1.0f
                layoutParams = lp
                setBackgroundResource(R.drawable.mine_points_not_login_bg)
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * These listeners are the same in both menu modes, so they are bound once, after setupMenus.
     */
    private fun bindClicks() {
        binding?.ivAvatar?.setNotFastClickListener { UserActivity.start(context, UserSession.userId()) }
        // 52009 is the request code of the avatar picker
        binding?.ivAvatarUpload?.setNotFastClickListener { EventBus.getDefault().post(MediaPickerRequestEvent(52009)) }
        binding?.flEditProfile?.setNotFastClickListener { ProfileActivity.start(context) }
        binding?.llFraudNotice?.setNotFastClickListener { WebBrowserActivity.start(context, "防诈骗公告", "https://api.datingapp.example/static/fraud_announce/fraud_announcement.html") }
        binding?.flTouched.setNotFastClickListener { LikeActivity.start(context, true) }
        binding?.flTouch.setNotFastClickListener { LikeActivity.start(context, false) }
        binding?.flBrowsed.setNotFastClickListener { LookMeActivity.start(context) }
        // The spinner is stopped by the finishRefresh call in refreshUserInfo, which onUserEvent
        // reaches for UPDATE events.
        binding?.refreshLayout?.setOnRefreshListener { EventBus.getDefault().post(RefreshUserEvent()) }
    }

    /**
     * Reads the resources object once and writes the card values on the main thread. For example,
     * with coin = 120 in coin-first mode the first card shows "120" and the second shows
     * integrationStr.
     */
    private fun loadWallet() = UserResourceManager.resources.let { wallet ->
        doMain {
            if (UserSession.isCoinFirst()) {
                binding?.tvFirstCardValue?.text = wallet.coin.toString()
                binding?.tvSecondCardValue?.text = wallet.integrationStr
            } else {
                binding?.tvSecondCardValue?.text = wallet.coin.toString()
                binding?.tvFirstCardValue?.text = wallet.integrationStr
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        // finishRefresh runs before the null check, so a pull-to-refresh stops even when there is
        // no current user.
        binding?.refreshLayout?.finishRefresh()
        UserSession.currentUser()?.let { user ->
            if (user.isAvatarShow()) {
                binding?.ivAvatar?.loadImage(user.avatar, placeholder = R.drawable.avatar_placeholder)
                binding?.ivAvatarUpload?.invisible()
            } else {
                binding?.ivAvatar?.setImageResource(R.drawable.default_avatar)
                binding?.ivAvatarUpload?.visible()
            }
            binding?.tvNick?.text = user.nick
            updateIntro()
            updateIntroAudio()
            doMain {
                // The touched and browsed counts are capped for display, while the touch count is
                // not. For example, 150 gives "99+", 99 gives "99" and null gives "0".
                binding?.tvTouchedCount?.text = if ((user.touchedNum ?: 0) > 99) "99+" else "${user.touchedNum ?: 0}"
                binding?.tvTouchCount?.text = "${user.touchNum ?: 0}"
                binding?.tvBrowsedCount?.text = if ((user.browsedNum ?: 0) > 99) "99+" else "${user.browsedNum ?: 0}"
            }
        }
    }

    /**
     * A null or blank intro falls back to a placeholder label.
     */
    private fun updateIntro() {
        UserSession.currentUser()?.let { user ->
            binding?.tvIntro?.text = if (user.intro.isNullOrBlank()) "我的交友宣言" else user.intro
        }
    }

    private fun updateIntroAudio() {
        // Hides the audio icon with invisible rather than hiding it, so the layout around it does
        // not shift.
        UserSession.currentUser()?.let { user -> if (user.introAudio.isNullOrBlank()) binding?.ivIntroAudio?.invisible() else binding?.ivIntroAudio?.visible() }
    }

    /**
     * Fires whenever the wallet changes and re-renders both card values through loadWallet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserResourceEvent(event: UserResourceEvent) = loadWallet()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        when (event.type) {
            // Only UPDATE triggers a re-render. All other event types are ignored.
            UserEvent.Type.UPDATE -> refreshUserInfo()
            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdatedEvent(event: UserProfileUpdatedEvent) {
        // Type 0 re-reads the intro and type 1 re-reads the intro audio; other types do nothing.
        // Both reads come from UserSession, so the session must already hold the new values when
        // the event arrives.
        when (event.type) {
            0 -> updateIntro()
            1 -> updateIntroAudio()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(event: PushEvent) {
        when (event.type) {
            5 -> {
                // Bumps the session count in place, so 99 becomes 100 and then displays as "99+".
                // If there is no current user, the safe-call assignment is skipped, but
                // refreshUserInfo still finishes any pending refresh.
                UserSession.currentUser()?.touchedNum = ((UserSession.currentUser()?.touchedNum ?: 0) + 1)
                refreshUserInfo()
            }
            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPickerResultEvent(event: MediaPickerResultEvent) {
        when (event.requestCode) {
            // Only results with the same request code as the avatar click are handled, and only
            // the first URI is used. A null or empty result shows no loading and starts no upload.
            52009 -> event.result?.firstOrNull()?.let { uri ->
                LoadingHelper.show(context, false)
                presenter?.uploadAvatar(uri, true)
            }
            else -> Unit
        }
    }

    /**
     * Appends the new photo to the session user's gallery, then re-renders the header.
     */
    override fun onPhotoAdded(photoCard: PhotoCard) {
        UserSession.currentUser()?.gallery?.add(photoCard)
        refreshUserInfo()
    }

    override fun onAvatarUpdated(avatar: String, status: Int, message: String) {
        // Status 2 gets a long toast and every other status a short one. The session user's avatar
        // and status are updated before refreshUserInfo, which reads them back.
        showToastMessage(message, if (status == 2) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        UserSession.currentUser()?.avatar = avatar
        UserSession.currentUser()?.avatarStatus = status
        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // takeIf returns null when there is no integration change, so refreshResources only runs
        // when hasIntegrationChange reports true.
        UserResourceManager.takeIf { it.hasIntegrationChange() }?.refreshResources(true)
    }
}
