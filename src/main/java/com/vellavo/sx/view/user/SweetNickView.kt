/*
 * Picks an intimacy tier badge for a user by comparing the intimacy value against thresholds in
 * descending order.
 */
package com.vellavo.sx.view.user

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo

@SuppressLint("AppCompatCustomView")
class SweetNickView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0): ImageView(context,attr,defStyleAttr) {
    fun setUser(userInfo: UserInfo?){
        userInfo?.run {
            // The first matching branch wins, so 200 lands on app_sweet_5 and exactly 9999 on
            // app_sweet_7. Below 1 the id is 0, which leaves the view with no drawable.
            val res = when{
                intimacy >= 9999f-> R.drawable.app_sweet_7
                intimacy >= 520f -> R.drawable.app_sweet_6
                intimacy >= 199f -> R.drawable.app_sweet_5
                intimacy >= 20f -> R.drawable.app_sweet_4
                intimacy >= 10f -> R.drawable.app_sweet_3
                intimacy >= 1f -> R.drawable.app_sweet_2
                else -> 0
            }
            this@SweetNickView.setImageResource(res)
        }
    }


}
