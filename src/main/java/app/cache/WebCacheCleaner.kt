/*
 * One stateless call. Web storage is cleared first, then each folder goes through
 * deleteRecursively, whose false result on a partial delete is dropped; a missing folder is a
 * no-op.
 */
package app.cache

import android.webkit.WebStorage
import com.vellavo.sx.ShixinApplication
import java.io.File

/** Clears what the app's web pages left: web storage and the WebView cache folders. */
object WebCacheCleaner {
    fun clear() {
        WebStorage.getInstance().deleteAllData()
        val app = ShixinApplication.instance
        File(app.cacheDir, "WebView").deleteRecursively()
        File(app.applicationInfo.dataDir, "app_webview/Default/HTTP Cache").deleteRecursively()
    }
}
