/*
 * A topic chip whose type, fixed at construction, chooses one of three layouts: 1 inflates an
 * image-and-text layout with a delete icon, 2 a framed text layout, and any other value a plain
 * text layout. Only the binding for the chosen type is non-null, so each method uses null-safe
 * calls and does nothing for the other layouts. setTopic returns the view so it can be chained
 * after construction.
 */
package com.vellavo.sx.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FrameTextBinding
import app.binding.ImageTextBinding
import app.binding.PlainTextBinding
import app.util.setNotFastClickListener
import app.util.setTextColorRes
import com.vellavo.sx.R

class TopicView @JvmOverloads constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0,
                private val type: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding0: PlainTextBinding? = null
    private var mBinding1: ImageTextBinding? = null
    private var mBinding2: FrameTextBinding? = null
    var mDeleteAction: (() -> Unit)? = null

    init {
        if (type == 1) {
            mBinding1 = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
        } else if (type == 2) {
            mBinding2 = FrameTextBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            mBinding0 = PlainTextBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Only the plain layout reacts: true picks color p21 and false picks p16.
     */
    fun setTopicSelected(status: Boolean){
        mBinding0?.textView?.run {
            setTextColorRes(if (status)R.color.p21  else R.color.p16)
        }
    }

    fun setTopic(topic: String): TopicView {
        when (type) {
            1 -> {
                // Types 1 and 2 show a "# " prefix, so "music" becomes "# music". The plain layout
                // only adds a leading space.
                mBinding1?.textView?.text = "# $topic"
                // mDeleteAction is read at click time, so it can be assigned after setTopic, as
                // TopicGroupView does.
                mBinding1?.imageView.setNotFastClickListener {
                    mDeleteAction?.invoke()
                }
            }
            2 -> {
                mBinding2?.textView?.text = "# $topic"
            }
            else -> {
                mBinding0?.textView?.text = " $topic"
            }
        }
        return this
    }
}
