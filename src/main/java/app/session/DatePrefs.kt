/*
 * Holds a handle to a separate SharedPreferences file, which init opens and clear drops. It also
 * derives a one-character code from the app's cachedFlags.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import com.vellavo.sx.ShixinApplication

/**
 * 独立的 SharedPreferences 文件 "com.vellavo.sx.date"。
 */
object DatePrefs {

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("com.vellavo.sx.date", Context.MODE_PRIVATE)
    }

    fun clear() {
        prefs = null
    }

    /** 由 cachedFlags 算出的单个字符。 */
    fun getDateCode(): String {
        // The code point is 0x12 plus seven times cachedFlags; for example, a value of 2 gives
        // 0x12 + 14 = 0x20.
        val token = (0x12 + ShixinApplication.instance.cachedFlags * 7).toChar()
        return token.toString()
    }
}
