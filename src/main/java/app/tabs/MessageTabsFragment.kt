/*
 * Hosts the message area: a three-page pager kept in step with a tab bar, a set of header buttons,
 * and a notification banner. Tab-bar selections post an unanimated page switch, and the
 * page-change callback moves the tab bar to match and turns swiping on only away from page 0. On
 * each resume the banner is shown or hidden based on the notification setting and on whether the
 * user has dismissed it in this instance.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.binding.MainPagerBinding
import app.session.ConversationListManager
import app.session.NotificationHelper
import app.util.requestNotificationWithCallbacks
import app.util.showConversationActions
import app.util.postToMain as postOnUi
import app.util.setNotFastClickListener
import app.util.setHidden
import app.util.setVisible
import com.vellavo.photopicker.base.BaseFragment2

internal class MessageTabsFragment : BaseFragment2<MainPagerBinding, Void>() {
    private var pageChangeCallback: OnPageChangeCallback? = null
    /**
     * Set when the menu button is tapped and never reset, so the banner stays hidden for the life
     * of this fragment instance, even if notifications remain off.
     */
    private var hasUserClicked = false

    companion object {
        fun create() = MessageTabsFragment()
    }

    override fun bindLayout(inflater: LayoutInflater) = MainPagerBinding.inflate(inflater)

    override fun bindPresenter() = null

    override fun getStatusNeedPaddingViews() = arrayOf<View?>(getBinding()?.bottomLayout)

    private fun getPageChangeCallback(): OnPageChangeCallback =
        pageChangeCallback ?: object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                getBinding()?.tabBar?.selectTab(position)
                // 只有当前页面不是 ConversationListFragment 时，才允许左滑
                // 如果切换到 ConversationListFragment，禁用左滑，锁定在当前页
                getBinding()?.pager?.isUserInputEnabled = position != 0
            }
        }.also { pageChangeCallback = it }

    private fun unregisterPageCallback() {
        pageChangeCallback?.let { getBinding()?.pager?.unregisterOnPageChangeCallback(it) }
    }

    override fun onDestroyView() {
        postOnUi { unregisterPageCallback() }
        // Drops the tab-bar callback that was set in onViewInit before the view goes away.
        getBinding()?.tabBar?.setTabSelectedCallback(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateBannerVisibility()
    }

    override fun onViewInit() {
        // 初始状态下禁用 pager 的滑动
        getBinding()?.pager?.isUserInputEnabled = false

        getBinding()?.pager?.adapter = ChatTabPagerAdapter(
            childFragmentManager,
            lifecycle,
            mutableListOf(0, 1, 2)
        )
        getBinding()?.pager?.registerOnPageChangeCallback(getPageChangeCallback())
        getBinding()?.tabBar?.setTab(listOf("消息", "好友", "通话"))
        getBinding()?.tabBar?.setTabSelectedCallback { onTabSelected(it) }
        getBinding()?.searchImage.setNotFastClickListener { onShareClicked() }
        getBinding()?.menuImage.setNotFastClickListener { hideBannerAndLock() }
        getBinding()?.closeImage.setNotFastClickListener { openPanel() }
        getBinding()?.logoImage.setNotFastClickListener { openContacts() }
    }

    private fun onTabSelected(position: Int) {
        postOnUi { selectTabPage(position) }
    }

    private fun selectTabPage(position: Int) {
        // smoothScroll is false, so the switch jumps to the page without animation.
        getBinding()?.pager?.setCurrentItem(position, false)
    }

    private fun onShareClicked() {
        ConversationListManager.showSortPopup(context, getBinding()?.searchImage)
    }

    // 点击菜单：隐藏横幅并禁止再次显示
    private fun hideBannerAndLock() {
        hasUserClicked = true
        getBinding()?.panelLayout?.let { view ->
            view.setHidden(false)
        }
    }


    private fun openPanel() {
        context.requestNotificationWithCallbacks()
    }

    private fun openContacts() {
        context.showConversationActions()
    }

    // 根据权限与用户交互状态更新横幅显示
    private fun updateBannerVisibility() {
        // Example: if the user has not tapped the menu and notifications are off, the banner is
        // visible; after a tap, or once notifications are on, it is hidden.
        val shouldShow = !hasUserClicked && !NotificationHelper.areNotificationsEnabled(context)
        if (shouldShow) {
            getBinding()?.panelLayout?.let { view ->
                view.setVisible()
            }
        } else {
            getBinding()?.panelLayout?.let { view ->
                view.setHidden(false)
            }
        }
    }
}
