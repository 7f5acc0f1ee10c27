/*
 * Keeps at most one LoadingDialog alive: show replaces any current dialog with a new one, and
 * dismiss closes it and forgets the reference.
 */
package app.session

import android.content.Context
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.view.dialog.customdialog.LoadingDialog
import app.util.tryAction as runSafely
import app.util.showCustomDialogView

object LoadingHelper {
    private var dialog: LoadingDialog? = null

    fun dismiss() {
        runSafely {
            dialog?.doDismiss()
            dialog = null
        }
    }

    /**
     * toChar keeps only the low 16 bits of the computed Int, so large flag values wrap to another
     * character.
     */
    fun getCode(): String {
        // Single character derived from the application's flags value
        return (ShixinApplication.instance.cachedFlags * 15 + 0xA).toChar().toString()
    }

    fun show(context: Context?, darkTheme: Boolean = true) {
        if (context == null) return
        dialog?.doDismiss()
        dialog = LoadingDialog(context)
        context.showCustomDialogView(dialog!!, darkTheme)
    }
}
