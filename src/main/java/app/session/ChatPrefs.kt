/*
 * Holds the SharedPreferences file "com.vellavo.sx.chat" between init and release, and derives a
 * one-character key from the application's cached flags.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import com.vellavo.sx.ShixinApplication

object ChatPrefs {
    private var prefs: SharedPreferences? = null

    internal fun init(context: Context) {
        prefs = context.getSharedPreferences((buildString {
            append("com.vellavo.sx")
            append('.')
            append("chat")
        }), Context.MODE_PRIVATE)
    }

    fun getPrefKey(): String {
        // The character code is flags times 9 plus 15; for example, flags 2 give code 33, which is
        // '!'.
        return ((ShixinApplication.getInstance().getCachedFlags() * 9 + 15).toChar()).toString()
    }

    internal fun release() {
        prefs = null
    }

}
