/*
 * Centered loading popup that shows a circular progress spinner on a white icon view. initPopup
 * builds the 48dp icon and adds it to the binding root. onShow starts the drawable, and onDismiss
 * stops it before running the callback the owner passed in.
 */
package com.vellavo.photopicker.base

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LoadingPopupBinding
import app.util.dpToPx
import app.util.tryAction as runDeferred
import com.vellavo.sx.R
import com.vellavo.sx.view.dialog.BaseCenterPopup
import com.vellavo.sx.view.refresh.RefreshDrawable
import com.vellavo.sx.view.refresh.RefreshView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class LoadingPopup(context: Context, private val dismissCallback: () -> Unit) : BaseCenterPopup<LoadingPopupBinding>(context) {

    /**
     * Created in initPopup, then started in onShow and stopped in onDismiss.
     */
    private var refreshDrawable: RefreshDrawable? = null

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = LoadingPopupBinding.inflate(layoutInflater, parent, attachToParent)

    override fun initPopup() {
        val iconView = RefreshView(context, Color.WHITE).apply {

            refreshDrawable = RefreshDrawable(context).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                // Spinner uses the app's primary theme color.
                setColorSchemeColors(resources.getColor(R.color.theme_primary))
            }
            setImageDrawable(refreshDrawable)
        }

        val layoutParams = FrameLayout.LayoutParams(context.dpToPx(48), context.dpToPx(48), Gravity.CENTER)
            .apply {
                context.dpToPx(5).let { setMargins(it, it, it, it) }
            }

        mBinding?.root?.addView(iconView, layoutParams)
    }

    override fun onShow() {
        super.onShow()
        // Arrow settings run in a posted runnable after the root is laid out, while start runs
        // right away.
        mBinding?.root?.post {
            runDeferred {
                refreshDrawable?.setArrowEnabled(true)
                refreshDrawable?.setArrowScale(1f)
            }
        }

        refreshDrawable?.start()
    }

    override fun onDismiss() {
        super.onDismiss()

        refreshDrawable?.stop()

        // Runs after the spinner has stopped, so the owner is notified last.
        dismissCallback()
    }

}
