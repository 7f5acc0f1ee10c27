// Small stand-in for Anko's async helpers (org.jetbrains.anko: doAsync / uiThread), written from
// the app's calls: the task runs on a background thread, uiThread posts to the main thread while
// the receiver is still reachable.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

internal object BackgroundExecutor {
    val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "anko-async").apply { isDaemon = true }
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [f] on the main thread with the receiver; false when the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper().thread == Thread.currentThread()) f(ref) else mainHandler.post { f(ref) }
    return true
}

/** Runs [task] on a background thread; an exception goes to [exceptionHandler] when given. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            // With no handler, which is the default here, the error is rethrown into the returned
            // Future; Anko's default handler prints the stack trace instead.
            if (exceptionHandler != null) exceptionHandler(t) else throw t
        }
    }
}
