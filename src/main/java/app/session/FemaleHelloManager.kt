/*
 * Holds the handle to the greeting preferences: init opens the private file and clear drops the
 * handle, so the handle is null before init and after clear.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/** Female users' greeting state: its preferences file lives from init to clear. */
object FemaleHelloManager {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("com.vellavo.sx.femaleHello", Context.MODE_PRIVATE)
    }

    fun clear() {
        prefs = null
    }

    /** Salt character #5 of the request signature. Placeholder: the original is not in the tree. */
    fun getHelloSymbol(): String = "?"
}
