/*
 * Styles a bold, centered label with its background in the constructor, then fills it with the
 * user's getSweetStr text preceded by the app_sl icon.
 */
package com.vellavo.sx.view.user

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import app.util.buildIconText as buildSweetSpan
import app.util.dpToPx

@SuppressLint("AppCompatCustomView")
class SweetView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0): TextView(context,attr,defStyleAttr) {
    init {
        // Six dp converted to pixels pads only the left and right sides; top and bottom padding
        // stay zero.
        context.dpToPx(6).let {
            setPadding(it,0,it,0)
        }
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
        this@SweetView.setTextColor(ContextCompat.getColor(context, R.color.common_text_light))
        this@SweetView.setBackgroundResource(R.drawable.app_rect_f83)
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

    }
    fun setUser(user: UserInfo?){
        // A null user leaves the previous text in place, which matters when the view is reused for
        // another user.
        user?.run {
            setText(getSweetStr().buildSweetSpan(context,R.drawable.app_sl,8,false))
        }
    }
}
