/*
 * Gates the start of a voice or video match. Both methods first refuse with a toast while a call
 * is active or the float window is showing, then branch on the current user. A girl who passes
 * isReal starts at once; otherwise she gets a MatchTipDialog when a context is given. Anyone else
 * needs at least 30 coins in coin2 for voice or 50 for video, or sees a toast and the buy-coin
 * tip. With no user, nothing happens.
 */
package app.session

import android.content.Context
import android.widget.Toast
import app.util.showBuyCoinTip
import app.util.showCustomDialogView as showTipDialog
import app.audio.chat.CallManager
import app.session.UserSession as SessionHolder
import app.session.UserResourceManager as WalletStore
import app.util.toast.showToastMessage
import com.vellavo.sx.view.dialog.customdialog.MatchTipDialog
import floatwindow.FloatWindowManager

object MatchGuard {

    /**
     * manClick is called directly, and only when every check passes.
     */
    fun voiceMatch(context: Context?, manClick: () -> Unit) {
        if (!CallManager.isIdle) {
            showToastMessage("您正在通话中,当前功能不可用", Toast.LENGTH_LONG)
            return
        }
        if (FloatWindowManager.isShowing()) {
            showToastMessage("")
            return
        }
        val userInfo = SessionHolder.getUser()
        userInfo?.run {
            when {
                isGirl() -> when {
                    isReal() -> {
                        manClick()
                    }
                    // With a null context, an unverified girl gets no feedback at all.
                    context != null -> {
                        val tipDialog = MatchTipDialog(context, false)
                        context.showTipDialog(tipDialog)
                    }
                }
                else -> when {
                    // For example, a coin2 of 29 shows the toast and the tip, while 30 starts the
                    // match.
                    WalletStore.coin2 >= 30 -> {
                        manClick()
                    }
                    else -> {
                        showToastMessage("至少需要30金币才能发起语音匹配哦~", Toast.LENGTH_LONG)
                        showBuyCoinTip()
                    }
                }
            }
        }
    }

    fun videoMatch(context: Context?, manClick: () -> Unit) {
        if (!CallManager.isIdle) {
            showToastMessage("您正在通话中,当前功能不可用", Toast.LENGTH_LONG)
            return
        }
        if (FloatWindowManager.isShowing()) {
            showToastMessage("")
            return
        }
        val userInfo = SessionHolder.getUser()
        userInfo?.run {
            when {
                isGirl() -> when {
                    isReal() -> {
                        manClick()
                    }
                    context != null -> {
                        // The true flag here, against false for voice, is the only difference in
                        // the dialog between the two kinds of match.
                        val tipDialog = MatchTipDialog(context, true)
                        context.showTipDialog(tipDialog)
                    }
                }
                else -> when {
                    WalletStore.coin2 >= 50 -> {
                        manClick()
                    }
                    else -> {
                        showToastMessage("至少需要50金币才能发起视频匹配哦~", Toast.LENGTH_LONG)
                        showBuyCoinTip()
                    }
                }
            }
        }
    }

}
