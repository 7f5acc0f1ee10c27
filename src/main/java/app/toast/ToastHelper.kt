/*
 * Shows custom-styled toasts in two styles, reusing one Toast per style. The first is a padded,
 * centered message near the top, and the second is a plainer bottom message. Both styles share one
 * weakly held context. When the incoming context equals it and that style's toast already exists,
 * only the text is changed. Otherwise a fresh TextView and Toast are built and the reference is
 * replaced. Because the reference is shared, showing one style with a new context makes the other
 * style rebuild on its next call.
 */
package app.toast

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.vellavo.sx.R
import java.lang.ref.WeakReference

object ToastHelper {
    /**
     * Compared by equality against the incoming context in both show methods to decide whether to
     * reuse the cached toast.
     */
    private var contextRef: WeakReference<Context>? = null
    private var messageToast: Toast? = null
    private var bottomMessageToast: Toast? = null

    /**
     * Passes applicationContext, so calls by resource id from any screen compare equal to the
     * cached context and reuse the toast.
     */
    @JvmStatic
    fun showMessage(context: Context, resId: Int) {
        showMessage(context.applicationContext, context.getString(resId))
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        val cached = contextRef?.get()
        // 同一Context复用Toast
        if (cached == context && messageToast != null) {
            val tv = messageToast!!.view as TextView
            tv.text = message
            // If the reused toast is still on screen, only its text changes, so rapid calls do not
            // show it again.
            if (!tv.isShown) {
                messageToast!!.show()
            }
            return
        }

        contextRef = WeakReference(context)
        val resources = context.resources

        // get() cannot return null here, because the context parameter still holds a strong
        // reference.
        val tv = TextView(contextRef!!.get()).apply {
            setTextColor(resources.getColor(R.color.toast_text))
            gravity = Gravity.CENTER
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.toast_text_size)
            )
            setBackgroundResource(R.drawable.toast_bg)

            val paddingH = resources.getDimensionPixelSize(R.dimen.toast_padding_horizontal)
            val paddingV = resources.getDimensionPixelSize(R.dimen.toast_padding_vertical)
            setPadding(paddingH, paddingV, paddingH, paddingV)
            text = message
        }

        messageToast = Toast(contextRef!!.get()).apply {
            view = tv
            duration = Toast.LENGTH_SHORT // 短时长
            // Anchored at top center and pushed down by toast_offset_y pixels.
            setGravity(
                Gravity.CENTER_HORIZONTAL or Gravity.TOP,
                0,
                resources.getDimensionPixelSize(R.dimen.toast_offset_y)
            )
            show()
        }
    }

    @JvmStatic
    fun cancelMessage() {
        messageToast?.cancel()
    }

    @JvmStatic
    fun showBottomMessage(context: Context, resId: Int) {
        showBottomMessage(context.applicationContext, context.getString(resId))
    }

    @JvmStatic
    fun showBottomMessage(context: Context, message: String?) {
        val cached = contextRef?.get()
        // 底部toast也做context缓存复用
        if (cached == context && bottomMessageToast != null) {
            val tv = bottomMessageToast!!.view as TextView
            tv.text = message
            if (!tv.isShown) {
                bottomMessageToast!!.show()
            }
            return
        }

        contextRef = WeakReference(context)
        val resources = context.resources

        // Unlike the top style, this view has no background or padding and uses its own text size
        // and vertical offset.
        val tv = TextView(contextRef!!.get()).apply {
            setTextColor(resources.getColor(R.color.toast_text))
            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.toast_bottom_text_size)
            )
            text = message
        }

        bottomMessageToast = Toast(contextRef!!.get()).apply {
            view = tv
            duration = Toast.LENGTH_SHORT // 短时长
            setGravity(
                Gravity.CENTER_HORIZONTAL or Gravity.TOP,
                0,
                resources.getDimensionPixelSize(R.dimen.toast_bottom_offset_y)
            )
            show()
        }
    }

    @JvmStatic
    fun cancelBottomMessage() {
        bottomMessageToast?.cancel()
    }

    /**
     * 取消所有Toast
     */
    @JvmStatic
    fun cancelAll() {
        // A style that has never been shown has a null toast and is skipped by the safe call.
        cancelBottomMessage()
        cancelMessage()
    }
}
