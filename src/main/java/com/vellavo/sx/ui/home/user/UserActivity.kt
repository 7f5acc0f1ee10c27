/*
 * Shows one user's page for the id in the intent's "user" extra, and closes at once when that id
 * is missing or not positive. The view callbacks fill the header, the facts list and the intimacy,
 * wealth, moments and guardian rows. The loaded user and intimacy are kept for the buttons to use.
 * The like state follows LikeEvent, and a BlockEvent for this user closes the page.
 */
package com.vellavo.sx.ui.home.user

import U5.ImagePagerAdapter
import U5.UserDetailPresenter
import U5.UserDetailView
import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.UserCenterBinding
import app.session.UserSession
import app.util.loadAvatarImage
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.UserAngel
import com.vellavo.chat.entity.UserFeed
import com.vellavo.chat.entity.UserInfo
import com.vellavo.chat.entity.UserWealthDetail
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.ui.mine.dynamic.DynamicActivity
import com.vellavo.sx.ui.mine.setting.report.ReportActivity
import app.util.showMediaChatChoose
import app.util.showRemindDialog
import com.vellavo.chat.entity.RemindItem
import com.vellavo.sx.R
import com.vellavo.sx.view.dialog.ReportGroupView
import event.BlockEvent
import event.FollowEvent
import event.LikeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Another user's profile (or one's own, opened from the mine tab): gallery pager, nickname,
 * avatar, intro, profile facts, intimacy, wealth/charm titles and the user's guardian, with
 * chat, moments and report actions. The visit is recorded for other users.
 */
class UserActivity : BaseActivity<UserDetailView, UserDetailPresenter, UserCenterBinding>(true), UserDetailView {

    private var userId = 0
    /**
     * Null until onBlockResult runs; until then the chat and call buttons do nothing.
     */
    private var user: UserInfo? = null
    /**
     * Set by onIntimacy; the call button needs both this and the user.
     */
    private var intimacy: Intimacy? = null
    private val galleryAdapter by lazy { ImagePagerAdapter() }
    private val menuAdapter by lazy { UserMenuAdapter() }

    override fun bindLayout(): UserCenterBinding = UserCenterBinding.inflate(layoutInflater)

    override fun bindPresenter(): UserDetailPresenter = UserDetailPresenter()

    override fun getStatusNeedPaddingViews(): Array<View?>? = arrayOf(mBinding?.userCenterToolbar)

    override fun onViewInit() {
        userId = intent.getIntExtra("user", 0)
        // Without a user id there is nothing to show.
        if (userId <= 0) {
            finish()
            return
        }
        val isSelf = UserSession.isCurrentUser(userId)

        mBinding?.userCenterToolbar?.setNavigationOnClickListener { finish() }
        mBinding?.userCenterViewPager?.adapter = galleryAdapter
        mBinding?.firstRecycler?.layoutManager = ScrollSpeedLinearLayoutManger(this)
        mBinding?.firstRecycler?.adapter = menuAdapter

        // Chat, report and the intimacy row are for other users only.
        if (isSelf) {
            mBinding?.secondImage?.setHidden()
            mBinding?.thirdImage?.setHidden()
        } else {
            mBinding?.secondImage?.setVisible()
            mBinding?.thirdImage?.setVisible()
            mBinding?.secondImage.setNotFastClickListener { user?.let { ChatActivity.start(this, it) } }
            mBinding?.thirdImage.setNotFastClickListener { showReportDialog() }
            // Like (or unlike) and call.
            mBinding?.fifthImage.setNotFastClickListener { EventBus.getDefault().post(FollowEvent(userId, user?.watched != true)) }
            // The like button above asks for the opposite of watched, so a user who has not loaded
            // yet counts as not liked and gets a like. The button's selected state changes only
            // when the LikeEvent comes back.
            mBinding?.sixthImage.setNotFastClickListener { user?.let { u -> intimacy?.let { showMediaChatChoose(u, it) } } }
        }
        // Moments open on one's own page too; the nickname may still be null if the user has not
        // loaded.
        mBinding?.fourthImage.setNotFastClickListener { DynamicActivity.start(this, userId, user?.nick) }

        // toggleBlock asks for the user's detail (api/UserInfo with detail); the answer comes back
        // through onBlockResult, or replaces the session user for oneself.
        presenter?.toggleBlock(userId)
        presenter?.fetchTags(userId)
        presenter?.fetchRecords(userId)
        presenter?.fetchProfile(userId)
        if (!isSelf) {
            presenter?.fetchUserInfo(userId)
            // cancelCall records the visit (setInterviewee) for other users.
            presenter?.cancelCall(userId)
        } else {
            // Shows the session user at once; if the session has none, the header stays empty
            // until an answer arrives.
            UserSession.getUser()?.let { onBlockResult(it) }
        }
    }

    override fun onBlockResult(info: UserInfo) {
        user = info
        mBinding?.firstText?.text = info.nick
        mBinding?.shapeableImage.loadAvatarImage(info.avatar)
        mBinding?.secondText?.text = info.intro ?: ""
        // A null gallery leaves the pager's old list in place.
        info.gallery?.let { galleryAdapter.setList(it) }
        mBinding?.fifthImage?.isSelected = info.watched
        // The voice intro, when there is one.
        if (info.introAudio.isNullOrBlank()) mBinding?.userCenterAudioLayout?.setHidden() else {
            mBinding?.userCenterAudioLayout?.setVisible()
            // A null duration is passed as 0.
            mBinding?.userCenterAudioLayout?.setInfo(info.introAudio, info.introAudioDuration ?: 0)
        }
        // Only facts with a value become rows. For example, age 25, height 0, a blank city and no
        // profession or education give the single row 25岁.
        val facts = mutableListOf<UserMenuAdapter.BaseInfo>()
        if (info.age > 0) facts.add(UserMenuAdapter.BaseInfo(0, "年龄", "${info.age}岁"))
        if (info.height > 0) facts.add(UserMenuAdapter.BaseInfo(0, "身高", "${info.height}cm"))
        if (info.city.isNotBlank()) facts.add(UserMenuAdapter.BaseInfo(0, "城市", info.city))
        info.profession?.takeIf { it.isNotBlank() }?.let { facts.add(UserMenuAdapter.BaseInfo(0, "职业", it)) }
        info.education?.takeIf { it.isNotBlank() }?.let { facts.add(UserMenuAdapter.BaseInfo(0, "学历", it)) }
        // Replaces the rows from any earlier answer.
        menuAdapter.setList(facts)
    }

    override fun onIntimacy(info: Intimacy?) {
        intimacy = info
        // A null intimacy clears the text and leaves the call button doing nothing.
        mBinding?.thirdText?.text = info?.getSweetStr() ?: ""
    }

    override fun onTags(tags: List<UserFeed>) {
        // No tags clear the text; three tags show 最近照片 3.
        mBinding?.fourthText?.text = if (tags.isEmpty()) "" else "最近照片 ${tags.size}"
    }

    override fun onRecords(records: UserWealthDetail) {
        mBinding?.fifthText?.text = records.richTitle
        mBinding?.sixthText?.text = records.charmTitle
    }

    override fun onProfile(profile: UserAngel) {
        // A null nickname clears the row.
        mBinding?.seventhText?.text = profile.nickname ?: ""
    }

    /** Block (after a confirmation) or report. */
    private fun showReportDialog() {
        // The two choices are block and report, and the handler gets the chosen text.
        ReportGroupView(this, listOf(getString(R.string.menu_remove_hag), getString(R.string.menu_report))) {
            // Any choice other than report leads to the block confirmation.
            if (it == getString(R.string.menu_report)) ReportActivity.start(this, userId)
            else showRemindDialog(RemindItem(getString(R.string.blacklist_confirmation_text))) {
                // Runs only when the user confirms; with no loaded user the IM id is passed as
                // empty.
                presenter?.dialPhone(userId, user?.tencentId.orEmpty())
            }
        }.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: LikeEvent) {
        // Likes of other users are ignored.
        if (event.userId != userId) return
        // Both the stored user and the button follow the event, so the next tap asks for the
        // opposite state.
        user?.watched = event.isLike
        mBinding?.fifthImage?.isSelected = event.isLike
    }

    /** A user blocked from this page (or elsewhere) closes it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockEvent(event: BlockEvent) {
        if (event.userId == userId) finish()
    }

    companion object {
        fun start(context: Context?, userId: Int?) {
            // A null context or id starts nothing.
            if (context == null || userId == null) return
            // The id travels in the "user" extra that onViewInit reads.
            context.startActivity(Intent(context, UserActivity::class.java).putExtra("user", userId))
        }

        /** Also takes a ChatState, which is a UserInfo. */
        fun start(context: Context?, user: UserInfo?) = start(context, user?.id)

        /**
         * Another name for start by id.
         */
        fun startWithId(context: Context?, userId: Int?) = start(context, userId)
    }
}
