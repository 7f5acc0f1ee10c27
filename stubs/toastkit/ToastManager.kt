// Stand-in for the toast kit the app calls under scrambled names (toastkit/toast.ToastManager,
// toastanim.ToastAnimType, viewanim.applyAnim, toasthooks.ToastCallback); the library itself is
// not in the tree. A plain stand-in: messages are shown as android.widget.Toast, the custom view
// set by the app is kept for its callers.
package toastkit

import android.content.Context
import android.view.View
import android.widget.Toast

object ToastManager {
    private var context: Context? = null
    private var view: View? = null
    private var callback: ToastCallback? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun setToastView(view: View) {
        this.view = view
    }

    fun setCallback(callback: ToastCallback) {
        this.callback = callback
    }

    fun getView(): View = view ?: View(context)

    fun show(text: CharSequence) {
        val ctx = context ?: return
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }
}

/** How long the toast view stays. */
enum class ToastAnimType { SHORT, LONG }

/** The toast view's show animation: a fade in, longer for LONG. */
fun View.applyAnim(type: ToastAnimType) {
    alpha = 0f
    animate().alpha(1f).setDuration(if (type == ToastAnimType.LONG) 400L else 200L).start()
}

/** The app's hook into the toast kit; the stand-in needs nothing from it. */
class ToastCallback(val context: Context)
