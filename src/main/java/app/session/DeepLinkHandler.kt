/*
 * Routes incoming app links to screens, and opens the launch screen whenever a step does not
 * match. handleIntent checks the scheme and handleCallbackUri checks the host and path. Only a
 * callback host with path /anxin reaches handleAnxinCallback, which reads the query and opens the
 * certification center. shouldKeepActivity is separate: it uses the stored token to decide whether
 * a calling activity may stay open.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.toast.showToastMessage
import app.util.logDebug
import app.util.tryAction as tryOrElse
import com.vellavo.sx.launch.FlashLaunchActivity
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import android.widget.Toast

object DeepLinkHandler {

    /**
     * Keeps the activity only when a token is stored and the activity is null or not the task
     * root. Otherwise it opens the launch screen, finishes the activity and returns false. So a
     * logged-in screen that starts its own task is still replaced.
     */
    fun shouldKeepActivity(activity: Activity?): Boolean {
        if (AuthStore.token.isNotBlank() && (activity == null || !activity.isTaskRoot)) {
            return true
        }
        openLaunchActivity(activity)
        activity?.finish()
        return false
    }

    fun handleIntent(context: Context?, intent: Intent?) {
        if (intent == null) {
            openLaunchActivity(context)
            return
        }

        // Falls back to the launch screen if handling the link fails
        tryOrElse({ openLaunchActivity(context) }) {
            logDebug("scheme = ${intent.scheme}", "test_debug_")
            when (intent.scheme) {
                "shixinapp", "PickupHeart" -> handleCallbackUri(context, intent)
                else -> openLaunchActivity(context)
            }
        }
    }

    private fun openLaunchActivity(context: Context?) {
        FlashLaunchActivity.start(context)
    }

    private fun handleCallbackUri(context: Context?, intent: Intent) {
        val uri = intent.data
        logDebug(
                "uri=$uri, host=${uri?.host}, path=${uri?.path}, keys=${uri?.queryParameterNames}",
                "test_debug_")
        when {
            uri == null -> openLaunchActivity(context)
            uri.host == "callback" -> {
                when (uri.path) {
                    "/anxin" -> handleAnxinCallback(context, uri)
                    else -> openLaunchActivity(context)
                }
            }
            else -> openLaunchActivity(context)
        }
    }

    private fun handleAnxinCallback(context: Context?, uri: Uri) {
        val msg = uri.getQueryParameter("msg")
        val errorCode = uri.getQueryParameter("errorCode")
        val verifyResult = uri.getQueryParameter("verifyResult")
        logDebug(
                "anxin data: msg=$msg, errorCode=$errorCode, verifyResult=$verifyResult"
        )
        // Only the exact value FAILED shows the message toast, with empty text when msg is absent.
        // The certification center opens either way.
        if (verifyResult == "FAILED") {
            showToastMessage(msg ?: "", Toast.LENGTH_LONG)
        }
        CertificationCenterActivity.start(context)
    }
}
