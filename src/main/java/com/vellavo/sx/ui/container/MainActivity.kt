/*
 * Builds four tab pages in a pager that only the bottom bar can move, keeps the message badge in
 * step with IM, and handles app-wide events on the main thread: profile reloads, image requests
 * from tabs, errors, logout, greetings and likes. The companion counts live instances so other
 * code can ask whether the screen is up, and every way of opening the screen goes through start.
 * Teen mode is read only when the tabs are built, so a change to it takes effect only after the
 * screen is built again, as restart does.
 */
package com.vellavo.sx.ui.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.push.PushManager
import app.binding.NavigationPagerBinding
import app.feed.FeedFragment
import app.mine.MineFragment
import app.session.AuthStore
import app.session.UserResourceManager
import app.session.TeenModePrefs
import app.session.UserSession
import app.tabs.MessageTabsFragment
import app.util.mapHttpResult
import app.util.showErrorToast
import app.util.toast.showToastMessage
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.launch.FlashLaunchActivity
import com.vellavo.sx.ui.entry.StartSignInActivity
import com.vellavo.sx.ui.teenmode.TeenModeListFragment
import com.vellavo.sx.ui.userlist.UserListFragment
import com.vellavo.sx.view.NavigationView
import event.ErrorEvent
import event.FollowEvent
import event.IdHolder
import event.LikeEvent
import event.MatchEvent
import event.UserIdHolder
import org.greenrobot.eventbus.EventBus
import event.MediaPickerRequestEvent
import event.MediaPickerResultEvent
import event.ModifyEvent
import event.RefreshUnreadEvent
import event.ProfileSavedEvent
import event.RefreshUserEvent
import event.UnReadMessageEvent
import event.UserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: four tabs under the bottom bar (0 feed, or the teen-mode list while teen mode
 * is on; 1 users; 2 messages, with the unread badge; 3 mine). The companion opens it, and runs the
 * login step every sign-in path ends with: load the signed-in user, log in to IM, open this screen.
 */
class MainActivity : BasePhotoPickerActivity<LoadingView, Nothing, NavigationPagerBinding>(true),
    NavigationView.OnItemClickListener {

    companion object {
        /**
         * Intent extra holding the tab index; onViewInit and onNewIntent read it, with 0 as the
         * default.
         */
        private const val EXTRA_TAB = "tab"

        /** The live instance count: more than 0 while a main screen exists. */
        private var runningCount = 0

        /** The callers reach these as MainActivity.helper.x as well as MainActivity.x. */
        val helper get() = this

        /**
         * True between an instance's onViewInit and its onDestroy; with two instances open the
         * count is 2.
         */
        fun isActivityRunning(): Boolean = runningCount > 0

        /** The main screen is up and a user is signed in, so it can take a notification tap. */
        fun isReady(): Boolean = isActivityRunning() && AuthStore.auth != null

        /** Opens (or brings back) the main screen on [tab]. */
        fun start(context: Context?, tab: Int = 0) {
            // A null context makes this a no-op.
            val ctx = context ?: return
            // With CLEAR_TOP and SINGLE_TOP an existing main screen is kept: the screens above it
            // close, and it gets the tab through onNewIntent instead of being created again.
            val intent = Intent(ctx, MainActivity::class.java)
                .putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A start from a service or application context needs a new task; without it the
            // platform throws.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        /**
         * openTab, openPage and launch are other names for start.
         */
        fun openTab(context: Context?, tab: Int) = start(context, tab)

        fun openPage(context: Context?, tab: Int) = start(context, tab)

        fun launch(context: Context?) = start(context)

        /**
         * Starts the app again from the splash in a new task (after teen mode was turned off, so
         * the tabs are built anew): [success] once it is started, [fail] if it could not be.
         */
        fun restart(context: Context, success: () -> Unit, fail: () -> Unit) {
            // NEW_TASK together with CLEAR_TASK ends every activity of the old task, this one
            // included, so the tabs are rebuilt from the splash screen.
            try {
                context.startActivity(
                    Intent(context, FlashLaunchActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                // Reached only when startActivity returns normally; any exception it throws goes
                // to fail instead.
                success()
            } catch (e: Exception) {
                fail()
            }
        }

        /**
         * The login step after the auth was saved: loads the signed-in user (GET api/UserInfo),
         * logs in to IM as that user, then opens the main screen and calls [onSuccess]. Any error
         * is shown and calls [onFailure].
         */
        fun login(context: Context, onFailure: () -> Unit, onSuccess: () -> Unit) {
            // The user is saved to the session before the IM login, so UserSession holds the user
            // even if the IM login then fails.
            ApiClient.apiService.getUser()
                .mapHttpResult()
                .subscribe({ user ->
                    UserSession.setUser(user)
                    // The IM account is the user's tencentId, not the numeric id.
                    V2TIMManager.getInstance().login(user.tencentId, app.util.getIMTConfig(), object : V2TIMCallback {
                        override fun onSuccess() {
                            // The push account uses the numeric id. Its result is not awaited, and
                            // the main screen opens before onSuccess runs.
                            PushManager.bindAccount(user.id.toString()) {}
                            start(context)
                            onSuccess()
                        }

                        override fun onError(code: Int, desc: String?) {
                            // An IM login error shows its description and reports failure without
                            // opening the main screen.
                            context.showToastMessage(desc)
                            onFailure()
                        }
                    })
                }, { ex ->
                    context.showErrorToast(ex)
                    onFailure()
                })
        }

        /**
         * open and handleLoginResult are other names for login.
         */
        fun open(context: Context, onFailure: () -> Unit, onSuccess: () -> Unit) =
            login(context, onFailure, onSuccess)

        fun handleLoginResult(context: Context, onFailure: () -> Unit, onSuccess: () -> Unit) =
            login(context, onFailure, onSuccess)

        /**
         * Opens the main screen after a login, then calls [onDone]. When the login step fails the
         * sign-in screen is opened instead, and [onDone] is called as well.
         */
        fun launchDefault(context: Context, onDone: () -> Unit) {
            // onDone runs on both outcomes. On failure the sign-in screen opens first; on success,
            // login has already opened this screen.
            login(context, onFailure = {
                StartSignInActivity.Launcher.start(context)
                onDone()
            }, onSuccess = onDone)
        }
    }

    /** Teen mode at the time the tabs were built; tab 0 is the teen-mode list while it is on. */
    private var teenMode = false

    override fun bindLayout(): NavigationPagerBinding = NavigationPagerBinding.inflate(layoutInflater)

    /**
     * The presenter type is Nothing, so null is the only value it can have.
     */
    override fun bindPresenter(): Nothing? = null

    override fun onViewInit() {
        // Paired with the decrement in onDestroy.
        runningCount++
        teenMode = TeenModePrefs.isTeenModeOn()
        mBinding?.viewpager?.run {
            // Tabs change only through the bottom bar, and all four stay alive once made.
            isUserInputEnabled = false
            offscreenPageLimit = 3
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount() = 4

                override fun createFragment(position: Int): Fragment = when (position) {
                    // Tab 0 follows teenMode as it was read above, not the current preference.
                    0 -> if (teenMode) TeenModeListFragment.newInstance() else FeedFragment.newInstance()
                    1 -> UserListFragment.createFragment()
                    2 -> MessageTabsFragment.create()
                    else -> MineFragment.newInstance()
                }
            }
        }
        mBinding?.navigationView?.setListener(this)
        // The first tab comes from the intent extra; with no extra it is tab 0.
        mBinding?.navigationView?.setActive(intent.getIntExtra(EXTRA_TAB, 0))
        // Fills the badge at once; later changes arrive through the unread events below.
        refreshUnread()
        // The call engine and the user's resources are set up again each time a main screen is
        // built.
        app.audio.chat.CallManager.initCallEngine()
        UserResourceManager.refreshResources(true)
    }

    /** The profile, a post or a certification was saved on the server: the same reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileSavedEvent(event: ProfileSavedEvent) = onRefreshUserEvent(RefreshUserEvent())

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this tab rather than the one the screen was
        // created with.
        setIntent(intent)
        mBinding?.navigationView?.setActive(intent.getIntExtra(EXTRA_TAB, 0))
    }

    override fun onNavigationClicked(position: Int) {
        // false jumps straight to the page without a scroll animation.
        mBinding?.viewpager?.setCurrentItem(position, false)
    }

    /** Counts the unread IM messages again for the message tab's badge. */
    private fun refreshUnread() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                // The Long count is narrowed to Int for the badge; on error the badge keeps its
                // old value.
                mBinding?.navigationView?.setNotification(count.toInt())
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /** A tab asks for an image (the mine tab's avatar): the single picker, cropped; the answer goes back as an event. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPickerRequestEvent(event: MediaPickerRequestEvent) = launchSingleImagePicker(event.requestCode, true)

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        // Only the request code and the images go into the result event; picked videos are not
        // passed on.
        EventBus.getDefault().post(MediaPickerResultEvent(requestCode, images))
    }

    /** The mine tab's pull to refresh: the signed-in user and the wallet are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserEvent(event: RefreshUserEvent) {
        // The user is reloaded and saved, then UserEvent UPDATE tells listeners. The resource
        // refresh below starts at once without waiting for the reload.
        ApiClient.apiService.getUser().mapHttpResult().subscribe({ user ->
            UserSession.setUser(user)
            EventBus.getDefault().post(UserEvent(UserEvent.Type.UPDATE))
        }, { ex -> showErrorToast(ex) })
        UserResourceManager.refreshResources(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMessageEvent(event: UnReadMessageEvent) {
        // Sets the badge straight from the event's number, without asking IM.
        mBinding?.navigationView?.setNotification(event.num)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUnreadEvent(event: RefreshUnreadEvent) {
        refreshUnread()
    }

    /** Errors that calls and rooms post for the user to see. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: ErrorEvent) {
        // The event's own message wins over its throwable's; a null or blank result shows nothing.
        val message = event.message ?: event.throwable?.message
        if (!message.isNullOrBlank()) showToastMessage(message)
    }

    /** A logout (or a rejected signature) ends the signed-in session: back to sign-in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyEvent(event: ModifyEvent) {
        // Only DELETE ends the session; other modify types are ignored here.
        if (event.type == ModifyEvent.ModifyType.DELETE) {
            StartSignInActivity.Launcher.start(this)
            finish()
        }
    }

    /** A say-hi tap (list rows, chat): greets on the server, applies its asset change, marks the user greeted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIdHolder(event: IdHolder) {
        // After the server greets, the returned change is applied for this user and UserIdHolder
        // tells the lists. A failure only shows a toast.
        ApiClient.apiService.sayHello(event.id).mapHttpResult().subscribe({
            UserResourceManager.applyResourceChange(it, event.id)
            EventBus.getDefault().post(UserIdHolder(event.id))
        }, { showErrorToast(it) })
    }

    /** A like (or unlike): saved on the server, then the lists learn the like and the friend state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // setTouch takes 1 to like and 0 to unlike.
        ApiClient.apiService.setTouch(event.userId, if (event.followed) 1 else 0).mapHttpResult().subscribe({
            EventBus.getDefault().post(LikeEvent(event.userId, event.followed))
            // The match flag is true only when the server answers exactly true, and ended is true
            // for an unlike. So an unlike posts LikeEvent with false and a MatchEvent with ended
            // true.
            EventBus.getDefault().post(MatchEvent(event.userId, it == true, ended = !event.followed))
        }, { showErrorToast(it) })
    }

    override fun onDestroy() {
        // Lowers the live count; isReady turns false once every instance is gone.
        runningCount--
        super.onDestroy()
    }
}
