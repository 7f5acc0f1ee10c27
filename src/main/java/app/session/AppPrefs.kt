/*
 * Stores app settings in one SharedPreferences file that init must open first; until then every
 * save is dropped and every get returns its default or null. Shared keys go through the plain
 * save/get methods. Per-account keys go through userScoped, which puts the current user id in
 * front of the key so each account reads its own copy. The typed helpers below build on these two
 * layers, and a few of them decode JSON with Gson and fall back to defaults on bad data.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vellavo.chat.entity.HomeFilter
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.sx.ShixinApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通用 [SharedPreferences] 封装。
 *
 * - 内部持有唯一 [SharedPreferences] 引用，由 [init] 注入；未初始化时写入被忽略，读取返回默认值。
 *
 * - "通用偏好" 走 [saveString] / [saveBoolean] 等；"账号隔离" 偏好走 `savePrefixedXXX`，
 *   key 前拼接 [UserSession.getUserId]。
 */
object AppPrefs {

    /**
     * Null until init runs. Every accessor uses safe calls on it, so nothing throws before
     * initialization.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("com.vellavo.sx.data", Context.MODE_PRIVATE)
    }

    // --------------------------------------------------------------------
    // 通用底座
    // --------------------------------------------------------------------

    fun saveString(key: String, value: String) {
        // With prefs unset the editor is null and both calls below are skipped. apply updates
        // memory at once but writes to disk asynchronously.
        val editor = prefs?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    fun getString(key: String): String? {
        // Returns "" for a missing key, and null only when init has not run.
        return prefs?.getString(key, "")
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = prefs?.edit()
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs?.getBoolean(key, defValue) ?: defValue
    }

    fun saveLong(key: String, value: Long) {
        val editor = prefs?.edit()
        editor?.putLong(key, value)
        editor?.apply()
    }

    fun getLong(key: String): Long {
        // A missing key and a missing init both read as 0, and needsLocationRefresh takes 0 to
        // mean never recorded.
        return prefs?.getLong(key, 0L) ?: 0L
    }

    // --------------------------------------------------------------------
    // 账号隔离工具：所有方法在 key 上拼接 [UserSession.getUserId]
    // --------------------------------------------------------------------

    fun savePrefixedString(key: String, value: String) {
        val editor = prefs?.edit()
        editor?.putString(userScoped(key), value)
        editor?.apply()
    }

    fun getPrefixedString(key: String): String? {
        return prefs?.getString(userScoped(key), "")
    }

    fun savePrefixedBoolean(key: String, value: Boolean) {
        val editor = prefs?.edit()
        editor?.putBoolean(userScoped(key), value)
        editor?.apply()
    }

    fun getPrefixedBoolean(key: String): Boolean {
        return prefs?.getBoolean(userScoped(key), false) ?: false
    }

    fun savePrefixedInt(key: String, value: Int) {
        val editor = prefs?.edit()
        editor?.putInt(userScoped(key), value)
        editor?.apply()
    }

    fun getPrefixedInt(key: String): Int {
        return prefs?.getInt(userScoped(key), 0) ?: 0
    }

    fun getPrefixedIntOrNull(key: String): Int? {
        // Despite the nullable type, this gives null only before init; a missing key yields 0.
        return prefs?.getInt(userScoped(key), 0)
    }

    fun savePrefixedLong(key: String, value: Long) {
        val editor = prefs?.edit()
        editor?.putLong(userScoped(key), value)
        editor?.apply()
    }

    fun getPrefixedLong(key: String): Long {
        return prefs?.getLong(userScoped(key), 0L) ?: 0L
    }

    /**
     * The id is joined with no separator, so id 1001 and key "point.guide" give "1001point.guide".
     * Switching the current user moves every prefixed read and write to different keys.
     */
    private fun userScoped(key: String): String = "${UserSession.getUserId()}$key"

    // --------------------------------------------------------------------
    // 通用：版本 / 首次启动 / 提示
    // --------------------------------------------------------------------

    fun getVersionInfo(): UpdateInfo? {
        try {
            // A missing key reads as "", so the elvis only covers a missing init. Gson turns ""
            // into null, and malformed JSON lands in the catch.
            val json = getString("version") ?: return null
            return Gson().fromJson(json, UpdateInfo::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    /** 今天（MMdd）未记录过 "not.hello.dialog.time" 且 [TeenModePrefs.isTeenModeOn] 为 false 时返回 true。 */
    fun shouldShowNotHelloDialog(): Boolean {
        // Formats month and day only, as a four-digit string such as "0305". An unset stored value
        // reads as "", which never equals it.
        val nowStr = SimpleDateFormat("MMdd", Locale.CHINA).format(Date())
        val lastStr = getPrefixedString("not.hello.dialog.time")
        return lastStr != nowStr && !TeenModePrefs.isTeenModeOn()
    }

    fun isFirstOpenApp(): Boolean = getBoolean("first.open.app", true)

    fun resetFirstOpenApp() {
        saveBoolean("first.open.app", false)
    }

    fun isFirstRegister(): Boolean = getBoolean("first.register", true)

    fun resetFirstRegister() {
        saveBoolean("first.register", false)
    }

    fun getRegistMethod(): Int = getPrefixedInt("regist.method")

    fun isChatTipShown(): Boolean = getPrefixedBoolean("chat.has.shown.tip")

    fun markChatTipShown() {
        savePrefixedBoolean("chat.has.shown.tip", true)
    }

    fun isRecommendEnabled(): Boolean = getBoolean("app.setting.recommend", true)

    fun setRecommendEnabled(isOpen: Boolean) {
        saveBoolean("app.setting.recommend", isOpen)
    }

    // --------------------------------------------------------------------
    // 隐私 / 权限 / 位置
    // --------------------------------------------------------------------

    fun isVideoSoundEnabled(): Boolean = getPrefixedBoolean("video.sound")

    fun shouldShowCameraTip(): Boolean = getBoolean("call.open.camera.tip", true)

    fun resetCameraTip() {
        saveBoolean("call.open.camera.tip", false)
    }

    /** 把 type 追加到已记录的权限类型串中，通过 [containsPermissionType] 判断。 */
    fun appendPermissionType(type: Int) {
        // Types are concatenated with no separator, so appending 3 then 5 stores "35". Repeats are
        // appended again.
        val str = getString("permission.canshow.type")
        saveString("permission.canshow.type", (str ?: "") + type)
    }

    fun containsPermissionType(type: Int): Boolean {
        // Matches by substring, so with "35" stored both 3 and 5 are found. An empty or unset
        // string finds nothing.
        return (getString("permission.canshow.type") ?: "").contains(type.toString())
    }

    fun saveMainRequestLocationTime() {
        saveLong("main.request.location.time", System.currentTimeMillis())
    }

    /**
     * 下列任一判断为真时返回 false；否则距上次记录的请求定位时间超过阈值
     * （isXiaomi 时 48h，其他 12h）时返回 true。
     */
    fun needsLocationRefresh(): Boolean {
        val isDomestic = ShixinApplication.instance.isHuawei() ||
            ShixinApplication.instance.isXiaomi() ||
            ShixinApplication.instance.isVivo() ||
            ShixinApplication.instance.isHonor() ||
            ShixinApplication.instance.isOppoContains() ||
            ShixinApplication.instance.isSamsung() ||
            ShixinApplication.instance.isDouyin() ||
            ShixinApplication.instance.isDouyin2() ||
            ShixinApplication.instance.isKuaishou()
        if (isDomestic) return false
        val lastTime = getLong("main.request.location.time")
        // 12 hours is 43,200,000 ms. A time that was never saved reads as 0, so the difference
        // exceeds the threshold and the result is true.
        val thresholdMs = if (ShixinApplication.instance.isXiaomi()) 48L * 3600_000 else 12L * 3600_000
        return System.currentTimeMillis() - lastTime > thresholdMs
    }

    // --------------------------------------------------------------------
    // 引导 / 列表筛选
    // --------------------------------------------------------------------

    /** 进程内缓存，避免重复读取 prefs。 */
    private var pointGuideCache: Boolean? = null

    fun isPointGuideShown(): Boolean {
        // Once set, the cache is returned without looking at the user id, so it keeps the value
        // read for whichever user was current at the first call. Nothing in this object resets it.
        if (pointGuideCache != null) return pointGuideCache!!
        val value = getPrefixedBoolean("point.guide")
        pointGuideCache = value
        return value
    }

    fun markPointGuideShown() {
        pointGuideCache = true
        savePrefixedBoolean("point.guide", true)
    }

    fun getListFilter(): HomeFilter {
        return try {
            // A missing key gives "" and no init gives null. Both fall back to a default
            // HomeFilter, as does JSON that Gson cannot parse.
            val json = getPrefixedString("list.filter")
            if (json.isNullOrBlank()) HomeFilter()
            else Gson().fromJson(json, HomeFilter::class.java)
        } catch (e: Exception) {
            HomeFilter()
        }
    }
}
