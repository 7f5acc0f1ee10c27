/*
 * The method checks ignore case, so "post" counts as POST and null counts as neither method. The
 * field name is read from string resources on every access.
 */
package app.session

import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication

/** HTTP methods as the signing interceptor tests them, and the name of its signed field. */
object HttpMethods {
    fun isPost(method: String?): Boolean = "POST".equals(method, true)

    fun isPut(method: String?): Boolean = "PUT".equals(method, true)

    /** The signed field's name: hidden, a placeholder in res/values/hidden.xml. */
    val name: String?
        get() = ShixinApplication.instance.getString(R.string.HTTP_SIGN_FIELD)
}
