/*
 * Keeps the teen-mode settings in a private preferences file that init opens. Every call goes
 * through the nullable handle, so before init the getters return their defaults (off, empty
 * password, no popup) and the setters do nothing.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/** Teen mode: on/off, its password and whether its popup is still to be shown. */
object TeenModePrefs {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("com.vellavo.sx.teenMode", Context.MODE_PRIVATE)
    }

    fun isTeenModeOn(): Boolean = prefs?.getBoolean("teen.mode.on", false) ?: false

    fun setTeenModeOn(on: Boolean) {
        prefs?.edit()?.putBoolean("teen.mode.on", on)?.apply()
    }

    /**
     * Same as isTeenModeOn: both read the one teen.mode.on key.
     */
    fun isEnabled(): Boolean = isTeenModeOn()

    /** Not in teen mode: the restricted lists and matching are open. */
    fun isUnlocked(): Boolean = !isTeenModeOn()

    /** Whether the settings row for teen mode is offered. */
    fun isAvailable(): Boolean = true

    fun getPassword(): String = prefs?.getString("teen.mode.password", "") ?: ""

    fun setPassword(password: String) {
        prefs?.edit()?.putString("teen.mode.password", password)?.apply()
    }

    fun isPopupNeedShow(): Boolean = prefs?.getBoolean("teen.mode.popup", false) ?: false

    fun setPopupNeedShow(show: Boolean) {
        prefs?.edit()?.putBoolean("teen.mode.popup", show)?.apply()
    }

    /** Teen mode off and its password forgotten (a new sign-in or logout). */
    fun resetTeenMode() {
        // The popup flag is not removed, so a pending popup survives the reset. apply writes the
        // change asynchronously.
        prefs?.edit()?.remove("teen.mode.on")?.remove("teen.mode.password")?.apply()
    }
}
