// Small stand-in for the unidentified toast kit the app calls (its names as the code writes them:
// toasthooks.ToastCallback): hooks told when a toast is shown and hidden; the app constructs it
// with a Context.
package toasthooks

import android.content.Context
import android.widget.Toast

open class ToastCallback(val context: Context) {
    open fun onShow(toast: Toast, text: CharSequence) {}

    open fun onHide(toast: Toast) {}
}
