/*
 * Returns one character coded as the app's cached flags times eight, plus one.
 */
package event

import com.vellavo.sx.ShixinApplication

class DeleteFeedTextProvider {
    fun getText(): String {
        return (ShixinApplication.getCurrentInstance().cachedFlags * 8 + 1).toChar().toString()
    }
}
