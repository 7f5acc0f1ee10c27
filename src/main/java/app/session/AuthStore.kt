/*
 * Keeps the signed-in user's AuthInfo in memory and in an MMKV store that init opens, so init must
 * run before any read or save. The auth getter parses the cached field from stored JSON on first
 * use; before init, or after a failed parse, it stays null and the id and token getters fall back
 * to "" or 0. init also moves JSON left in SharedPreferences into MMKV. saveAuth merges new data,
 * stores tokenIM under its own key and writes the rest as JSON without it.
 */
package app.session

import android.annotation.SuppressLint
import android.content.Context
import app.util.md5
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.chat.entity.AuthInfo
import com.tencent.mmkv.MMKV

object AuthStore {

    private var storage: MMKV? = null

    @get:JvmName("authValue")
    var auth: AuthInfo? = null
        get() {
            try {
                // Parses only when nothing is cached. A null input or a parse failure leaves field
                // null and the exception is dropped, so the next read tries again.
                field = field ?: Gson().fromJson(storage?.decodeString("", ""), AuthInfo::class.java)
            } catch (e: Exception) {
            }

            return field
        }
        private set

    fun getTencentId(): String {
        return auth?.tencent_id ?: ""
    }

    fun getToken(): String {
        return auth?.token ?: ""
    }

    // the forms other files call these by
    fun getAuth(): AuthInfo? = auth

    val token: String
        @JvmName("tokenValue") get() = getToken()

    fun getUserId(): Int {
        return auth?.userId ?: 0
    }

    private var appId = 0

    fun getAppId() = appId

    fun init(context: Context) {
        storage = MMKV.mmkvWithID("", MMKV.SINGLE_PROCESS_MODE, "".md5())
        try {
            // Moves auth data left in SharedPreferences over to MMKV
            val sp = context.getSharedPreferences("com.vellavo.sx.auth", Context.MODE_PRIVATE)
            var json = sp.getString("auth", "") ?: ""
            if (!json.isBlank()) {
                // The old entry is removed first, so the migration runs once; a later init reads a
                // blank string and skips it.
                sp.edit().remove("auth").apply()
                auth = Gson().fromJson(json, AuthInfo::class.java)
                storage?.run {
                    encode("", true)
                    encode("", auth?.tokenIM ?: "")
                    // tokenIM is cleared before the object is serialised, so the JSON copy never
                    // carries it; it is kept only under its own key.
                    auth?.tokenIM = null
                    json = Gson().toJson(auth, AuthInfo::class.java)
                    encode("", json)
                }
            }
        } catch (e: Exception) {
        }
        context.resources.getString(R.string.TENCENT_IM_APP_ID).let {
            // An app id string that is not numeric yields 0.
            appId = it.toIntOrNull() ?: 0
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveAuth(auth: AuthInfo) {
        if (this.auth == null) {
            this.auth = auth
        } else {
            // An existing object is updated in place through refresh rather than replaced.
            this.auth?.refresh(auth)
        }
        storage?.run {
            this@AuthStore.auth?.tokenIM?.let {
                if (!it.isBlank()) {
                    encode("", it)
                    removeValueForKey("")
                }
            }
            this@AuthStore.auth?.tokenIM = null
            // The whole merged object is written back, so fields that refresh kept survive the
            // save.
            val json = Gson().toJson(this@AuthStore.auth, AuthInfo::class.java)
            encode("", json)
        }
    }

    fun clearAuth() {
        storage?.removeValuesForKeys(arrayOf("", ""))
        auth = null
    }

    fun getStorage() = storage

}
