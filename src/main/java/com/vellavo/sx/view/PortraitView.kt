/*
 * Shows a user's avatar image, clipped to an oval unless the XML attribute turns that off.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PortraitBinding
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.R
import app.util.loadAvatarImage

class PortraitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: PortraitBinding? = null

    init {
        mBinding = PortraitBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PortraitView)
        // Reads the first attribute of the PortraitView styleable; when it is absent the avatar is
        // oval by default.
        val isOval = typedArray.getBoolean(0, true)
        mBinding?.avatar?.setOval(isOval)
        // After recycling, the TypedArray must not be read again.
        typedArray.recycle()
    }

    fun setImageAndMember(image: String?) {
        mBinding?.avatar?.loadAvatarImage(image)
    }

    fun setUser(user: UserInfo?) {
        // A null user passes a null image to the loader.
        setImageAndMember(user?.avatar)
    }
}
