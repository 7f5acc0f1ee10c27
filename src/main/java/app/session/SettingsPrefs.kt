/*
 * Keeps the notification toggles in a private SharedPreferences file, and every missing key reads
 * as true. init must run before any read; until then getBoolean returns true without touching
 * storage. The three getters cache their first read in nullable fields. putBoolean writes through
 * and refreshes the cache for known keys, so later reads need no disk access. A value cached
 * before init stays cached after init.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

object SettingsPrefs {
    /**
     * Stays null until init; every read and write goes through ?. and falls back to defaults.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("com.vellavo.sx.setting",
            Context.MODE_PRIVATE)
    }

    /** 新消息提醒 */
    fun isNewMsgRemind(): Boolean {
        // The first call caches the stored value, or true if init has not run yet; later calls
        // never re-read storage.
        if (cachedRemindNewMsg == null) {
            cachedRemindNewMsg = getBoolean("notification.new.msg.app.remind")
        }
        return cachedRemindNewMsg!!
    }

    /** 震动开关 */
    fun isVibrate(): Boolean {
        if (cachedVibrate == null) {
            cachedVibrate = getBoolean("notification.vibrate")
        }
        return cachedVibrate!!
    }

    /** 自动打招呼 */
    fun isAutoGreet(): Boolean {
        if (cachedAutoGreet == null) {
            cachedAutoGreet = getBoolean("notification.auto.greet")
        }
        return cachedAutoGreet!!
    }

    /** 按 key 取布尔值 */
    fun getBoolean(key: String): Boolean = prefs?.getBoolean(key, true) ?: true

    /** 按 key 写布尔值 */
    fun putBoolean(key: String, value: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The cache below is refreshed right after.
        prefs?.edit()?.putBoolean(key, value)?.apply()
        when (key) {
            "notification.new.msg.app.remind" -> cachedRemindNewMsg = value
            "notification.vibrate" -> cachedVibrate = value
            "notification.auto.greet" -> cachedAutoGreet = value
            "notification.detail" -> cachedDetail = value
        }
    }

    // ======================== 缓存字段 ========================

    private var cachedRemindNewMsg: Boolean? = null
    private var cachedVibrate: Boolean? = null
    private var cachedAutoGreet: Boolean? = null
    private var cachedDetail: Boolean? = null
}
