/*
 * Image views that show a user's online state; a null user leaves the current image as it was.
 */
package com.vellavo.sx.view.user

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vellavo.chat.entity.UserInfo

@SuppressLint("AppCompatCustomView")
class OnlineView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0): ImageView(context,attr,defStyleAttr) {

    /**
     * Draws the icon id returned by the user's getOnlineScr.
     */
    fun setUser(userInfo: UserInfo?){
        userInfo?.run {
            this@OnlineView.setImageResource(getOnlineScr())
        }
    }

    /**
     * Same as setUser but with the chat-specific icon from getChatOnlineScr.
     */
    fun setChatStatus(userInfo: UserInfo?){
        userInfo?.run {
            this@OnlineView.setImageResource(getChatOnlineScr())
        }
    }
}
