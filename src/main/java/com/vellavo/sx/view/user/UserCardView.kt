/*
 * Inflates a chat user card into itself and binds it from a UserInfo: avatar, nick, optional voice
 * intro, city and age, constellation and profession, self-intro, and up to four album thumbnails.
 * Each setUser call rebinds every section and replaces the click handlers, so only the latest
 * listener gets events. Audio playback is left to the listener, which receives the play button
 * view. Missing user fields fall back to empty text or hidden sections.
 */
package com.vellavo.sx.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.CoverMedia
import com.vellavo.chat.entity.UserInfo
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.loadAvatarImage
import app.util.loadThumbnail
import app.util.setVisible as visible
import app.util.setHidden as gone
import app.util.logDebug as logInfo

class UserCardView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0):FrameLayout(context,attr,defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.app_item_chat_user_card,this,true)
    }

    /**
     *  用户名片点击事件相关的回调，
     *  1 点击名片事件
     *  2 播放交友宣言语音的事件
     *  3 停止播放交友宣言语音的事件
     */
    interface UserCardClickEvent{
        fun onCardClick()
        /**
         * Play calls pass true with a url and the button view; stop calls pass false with null url
         * and view.
         */
        fun onPlayFriendsVoice(isChecked: Boolean, voiceUrl: String?, view: ImageView?)
        fun onStopFriendsVoice(isChecked: Boolean, voiceUrl: String?, view: ImageView?)
    }


    fun setUser(user: UserInfo?,listener: UserCardClickEvent){
        findViewById<ImageView>(R.id.avatar).loadAvatarImage(user?.avatar)
        findViewById<TextView>(R.id.nick)!!.text = user?.nick?: ""

        // 交友宣言音频播放意图.
        findViewById<ImageView>(R.id.introAudioInt)!!.let { playIntView->
            playIntView.visibility = if (user?.introAudio.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The tap toggles on the button's own animation: once the listener has started one on
            // it, the next tap stops playback. With no running animation, each tap requests
            // playback again.
            playIntView.onClick {
                // findViewById returns the view itself when its own id matches, so this reads
                // playIntView's animation.
                val animation = playIntView.findViewById<ImageView>(R.id.introAudioInt)!!.animation  //  获取动画.
                if (animation!=null && animation.hasStarted()){
                    // 停止播放
                    listener.onStopFriendsVoice(false,null,null)
                }else {
                    // 播放.
                    val url = context.getString(R.string.media_url) + if (user!=null) user.introAudio else null
                    logInfo("交友宣言文件地址："+url)
                    url.let {
                        listener.onPlayFriendsVoice(true,it,playIntView.findViewById(R.id.introAudioInt))
                    }
                }

            }
        }
        findViewById<TextView>(R.id.address)!!.let {
            // Example: city Paris and age 25 give "Paris, 25岁"; a blank city gives "25岁".
            it.text = if (!user?.city.isNullOrBlank()) "${user?.city}, ${user?.age}岁" else "${user?.age}岁"
        }
        // Joins constellation and profession with a comma when both are set. Otherwise it shows
        // whichever one is set, or an empty string when neither is.
        findViewById<TextView>(R.id.constellation)!!.text = "${if (!user?.constellation.isNullOrBlank()) {
            if (!user?.profession.isNullOrBlank()) "${user?.constellation?:""}, ${user?.profession?:""}" else user?.constellation?:""
        }else{
            user?.profession?:""
        }}"


        // The background, container and text are shown or hidden together, so no empty intro frame
        // is left on screen.
        if (!user?.intro.isNullOrBlank()){
            findViewById<View>(R.id.messageBg)!!.visible()
            findViewById<View>(R.id.selfIntroView)!!.visible()
            findViewById<TextView>(R.id.selfIntro)!!.let {
                it.visible()
                it.text = "${user?.intro?:""}"
            }
        }else{
            findViewById<View>(R.id.messageBg)!!.gone()
            findViewById<View>(R.id.selfIntroView)!!.gone()
            findViewById<TextView>(R.id.selfIntro)!!.gone()
        }



        //  相册.
        ChatUserAlbumAdapter(null).let {
            //实际得到的`相簿的list`
            val data = ArrayList<CoverMedia>()
            user?.gallery?.apply {
                // Only the first four items are listed. For example, six photos show four plus the
                // more indicator, while four or fewer show all of them without it.
                if (this.size>4){
                    data.add(this[0]);data.add(this[1]);data.add(this[2]);data.add(this[3])
                    findViewById<View>(R.id.showMoreAlbum)!!.visible()
                }else{
                    data.addAll(this)
                    findViewById<View>(R.id.showMoreAlbum)!!.gone()
                }
            }
            // A null or empty gallery hides both the strip and the more indicator.
            if (data.isEmpty()){
                findViewById<View>(R.id.albumRv)!!.gone()
                findViewById<View>(R.id.showMoreAlbum)!!.gone()
            }else{
                findViewById<View>(R.id.albumRv)!!.visible()
                /*用户相册`*/
                findViewById<RecyclerView>(R.id.albumRv)!!.apply {
                    this.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                    this.adapter = it
                }
                it.setList(data)
            }
        }

        this@UserCardView.onClick {
            listener.onCardClick()
        }
    }

    inner class ChatUserAlbumAdapter(data: List<CoverMedia>?): BaseQuickAdapter<CoverMedia, BaseViewHolder>(R.layout.app_item_chat_user_album, data?.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: CoverMedia) {
            // Videos load their image field as the thumbnail; other media load their cover.
            loadThumbnail(holder.getView(R.id.image),if (item.isVideo) item.image else item.cover)
        }
    }

}
