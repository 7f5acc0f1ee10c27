/*
 * Abstract base for the voice-clip views. Its init block inflates the subclass binding through
 * getLayout and then calls initView. Owners store the clip with setInfo or setDuration, toggle the
 * playing look with startPlay and stopPlay, and can set viewDetached to hear when the view leaves
 * the window.
 */
package com.vellavo.sx.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class BaseAudioView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected var mBinding: VB? = null
    init {

        val inflater = LayoutInflater.from(context)
        // Runs during superclass construction, before any subclass property initializers.
        // Assigning mBinding here, before initView, lets initView use the binding.
        mBinding = getLayout(inflater)

        onClick { _ ->
        }

        initView()

    }

    abstract fun initView()
    abstract fun getLayout(inflater: LayoutInflater): VB
    abstract fun startPlay()

    abstract fun stopPlay()
    override fun onDetachedFromWindow() {
        // The callback fires before the superclass detaches, while the view is still attached.
        viewDetached?.invoke()
        super.onDetachedFromWindow()
    }

    var path: String? = null
    var duration: Int? = null

    open fun setInfo(path: String?, duration: Int) {
        this.path = path
        this.duration = duration
    }

    open fun setDuration(duration: Int) {
        this.duration = duration
    }

    var viewDetached: (() -> Unit)? = null
}
