/*
 * Holds the signed-in user: a UserInfo stored as JSON in shared preferences, a parsed in-memory
 * copy, and the id, tencentId and role taken from it. init opens the preferences and seeds those
 * fields; setUser writes all of them and posts an UPDATE ModifyEvent. logout blanks the stored
 * user, tears down calls, push, IM, auth, resource and price caches and floating windows, then
 * posts DELETE. Most other members are read-only views derived from user, plus helpers that post
 * EventBus events.
 */
package app.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.audio.chat.CallManager
import org.greenrobot.eventbus.EventBus
import app.floatwindow.FloatWindowManager as FloatingViewController
import floatwindow.FloatWindowManager
import app.push.PushManager
import com.google.gson.Gson
import com.vellavo.chat.entity.UserInfo
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import com.tencent.imsdk.v2.V2TIMManager
import event.HealthStatusEvent
import event.ModifyEvent
import event.SortHolder

object UserSession {

    private var userPrefs: SharedPreferences? = null
    private var cachedUser: UserInfo? = null

    @get:JvmName("userIdValue")
    var userId: Int = 0
        private set
    private var tencentId: String? = ""
    private var role: String? = ""

    fun init(context: Context) {
        userPrefs = context.getSharedPreferences("com.vellavo.sx.user", Context.MODE_PRIVATE)
        // The preferences must be set before user is read, since the getter parses from them; with
        // no stored user these fields fall back to 0 and empty strings.
        userId = user?.id ?: 0
        tencentId = user?.tencentId ?: ""
        role = user?.role ?: ""
    }

    fun reset() {
        userPrefs = null
        userId = 0
        tencentId = ""
        role = ""
    }

    /**
     * commit writes synchronously, which the lint suppression allows, so the blank user is on disk
     * before the teardown below runs.
     */
    @SuppressLint("ApplySharedPref")
    fun logout(clearPhone: Boolean = false) {
        AppPrefs.saveLong("get.hello", 0L)
        UnreadCounter.resetUnread()
        val editor = userPrefs?.edit()
        editor?.putString("user", "")
        editor?.commit()
        // An active call is wound down through MatchCoordinator before the room is left and the
        // chat finished.
        if (!MatchCoordinator.isReadyToMatch()) {
            MatchCoordinator.dispatchMatchType()
        }
        ZEGOEngineManager.logoutRoom(CallManager.roomId)
        CallManager.finishChat()
        PushManager.unbindAccount()
        V2TIMManager.getInstance().logout(null)
        AuthStore.clearAuth()
        UserResourceManager.clearResourceCache()
        cachedUser = null
        userId = 0
        tencentId = ""
        role = ""
        CoinPriceList.clearCache()
        FloatWindowManager.removeView()
        FloatingViewController.hideFloat()
        TeenModePrefs.resetTeenMode()
        // DELETE is posted last, after every field is cleared, and carries clearPhone to the
        // subscribers.
        EventBus.getDefault().post(ModifyEvent(ModifyEvent.ModifyType.DELETE, clearPhone))
    }

    /**
     * The cache is set before the synchronous write and the id fields after it; the refresh time
     * is saved under a prefixed key before UPDATE is posted.
     */
    @SuppressLint("ApplySharedPref")
    fun setUser(user: UserInfo) {
        cachedUser = user
        val editor = userPrefs?.edit()
        editor?.putString("user", Gson().toJson(user, UserInfo::class.java))
        editor?.commit()

        userId = user.id
        tencentId = user.tencentId
        role = user.role

        AppPrefs.savePrefixedLong("user.refresh", System.currentTimeMillis())
        EventBus.getDefault().post(ModifyEvent(ModifyEvent.ModifyType.UPDATE))
    }

    // Parsed once from the preferences, then served from the cache.
    @get:JvmName("userValue")
    val user: UserInfo?
        get() {
            // After logout the stored string is empty, Gson returns null and nothing is cached, so
            // each read parses again and yields null; a parse error also yields null.
            return try {
                cachedUser ?: Gson().fromJson(userPrefs?.getString("user", ""), UserInfo::class.java).also {
                    cachedUser = it
                }
            } catch (ex: Exception) {
                null
            }
        }

    /**
     * Both this and avatar fall back to a single space, not an empty string, when there is no
     * user.
     */
    val nick: String
        get() = user?.nick ?: " "

    val avatar: String
        get() = user?.avatar ?: " "

    fun getUserId(): Int = userId

    // the forms other files call these by
    fun getUser(): UserInfo? = user
    fun currentUser(): UserInfo? = user
    fun userId(): Int = userId
    fun userSex(): String? = user?.role

    // Keeps the first three digits and everything from the tenth on, masking the rest.
    val maskedPhone: String
        get() = try {
            // Example: 12345678901 gives 123******01; a phone shorter than nine characters throws
            // in substring and the raw phone text is returned.
            val builder = StringBuilder()
            builder.append(user?.phone?.substring(0, 3)).append("******").append(user?.phone?.substring(9))
            builder.toString()
        } catch (_: Exception) {
            user?.phone.toString()
        }

    /**
     * Without a user this gives the text null.
     */
    val userIdString: String
        get() = user?.id.toString()

    /**
     * Example: user 42 at time 1000 gives zego_room_42_1000; the stream id below has no time part,
     * so it stays the same for a given user.
     */
    fun generateRoomId(): String =
        StringBuilder().append("zego_room_").append(user?.id).append('_').append(System.currentTimeMillis()).toString()

    fun generateStreamId(): String =
        StringBuilder().append("zego_stream_").append(user?.id).toString()

    fun isMale(): Boolean = user?.isBoy() == true

    fun isFemale(): Boolean = user?.isGirl() == true

    /**
     * A null target never matches.
     */
    fun isCurrentUser(targetId: Int?): Boolean =
        targetId != null && targetId == userId

    fun postUserUpdate() {
        EventBus.getDefault().post(ModifyEvent(ModifyEvent.ModifyType.UPDATE))
    }

    fun isVerified(): Boolean = user?.isReal() == true

    /** Muted (forbidden to send words) by the server. */
    fun isMuted(): Boolean = user?.isForbiddenWords() == true

    /** Men buy coins, so their wallet shows the coin card first; women earn points first. */
    fun isCoinFirst(): Boolean = isMale()

    /** Setting one's own chat prices is for women, whose prices are gated by charm level. */
    fun hasGradePower(): Boolean = isFemale()

    val isSpecialStatus: Boolean
        get() = user?.status == UserInfo.STATUS_USER_BAN_WORD

    val isHealthy: Boolean
        get() = user?.isHealth() == true

    fun setHealthStatus(state: Int) {
        // Only the in-memory user is changed and nothing is persisted; the event is posted even
        // when there is no user.
        user?.healthStatus = state
        EventBus.getDefault().post(HealthStatusEvent())
    }

    fun postEventOn() {
        // SortHolder carries 1 here and 0 in postEventOff.
        EventBus.getDefault().post(SortHolder(1))
    }

    fun postEventOff() {
        EventBus.getDefault().post(SortHolder(0))
    }
}
