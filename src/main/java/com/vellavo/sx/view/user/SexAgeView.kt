/*
 * Shows a user's age as a label with a leading icon on a rounded background. The text size,
 * centering and white color are set once in init. setInfo takes a raw age and sex string, while
 * setUser reads age and isGirl from a UserInfo.
 */
package com.vellavo.sx.view.user

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import app.util.buildIconSpan

@SuppressLint("AppCompatCustomView")
class SexAgeView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0): TextView(context,attr,defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
        this.setTextColor(ContextCompat.getColor(context, R.color.common_text_white))
    }

    fun setInfo(age:Int,sex:String){
        // Only an exact match of this string picks the girl icon and the app_rect_round_ff4
        // background; any other value, including an empty string, gets the boy style.
        if (sex=="女"){
            setText("$age".buildIconSpan(context,R.drawable.app_girl_status,10,false))
            this.setBackgroundResource(R.drawable.app_rect_round_ff4)
        } else{
            setText("$age".buildIconSpan(context,R.drawable.app_boy_status,10,false))
            this.setBackgroundResource(R.drawable.app_rect_round_2e0)
        }
    }

    fun setUser(user: UserInfo?){
        // A null user skips the update, so a reused view keeps the previous age and colors.
        user?.run {
            setText("$age".buildIconSpan(context,if (isGirl()) R.drawable.app_girl_status else R.drawable.app_boy_status,10,false))
            this@SexAgeView.setBackgroundResource(if (isGirl()) R.drawable.app_rect_round_ff4 else R.drawable.app_rect_round_2e0)
        }
    }
}
