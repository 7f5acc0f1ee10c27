package app.lifecycle

import android.app.Application
import android.net.http.HttpResponseCache
import sdk.SdkManager
import java.io.File
import kotlin.random.Random

/** Inits SdkManager and installs an HttpResponseCache in the "svga" cache directory. */
object AppCache {

    fun pickRandomOffset(): Int = (1..100).random(Random) / 200 + 13

    fun init(app: Application) {
        SdkManager.instance.init(app)
        // The cache is capped at 128 MiB, which is 134,217,728 bytes.
        HttpResponseCache.install(File(app.cacheDir, "svga"), 128L * 1024 * 1024)
    }
}
