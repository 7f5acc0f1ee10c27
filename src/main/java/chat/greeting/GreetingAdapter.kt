/*
 * Binds each CustomHello to a row of R.layout.item_custom_greeting, showing a numbered title, the
 * greeting text and an optional status icon, image and audio clip. The row's delete button only
 * passes the row position to the deleteAction lambda given by the owner; the adapter changes no
 * list data itself.
 */
package chat.greeting

import android.view.View
import android.widget.ImageView
import app.session.AudioPlayer
import app.util.loadImage
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.CustomHello
import com.vellavo.sx.view.audio.HelloAudioView
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 招呼语列表适配器
 */
class GreetingAdapter(private val deleteAction: (position: Int) -> Unit) : BaseQuickAdapter<CustomHello, BaseViewHolder>(
    R.layout.item_custom_greeting) {

    override fun convert(holder: BaseViewHolder, item: CustomHello) {
        // The position is read when the click happens, not when the row is bound, so it matches
        // the row's current place in the list.
        holder.getView<View>(R.id.ivDelete).setNotFastClickListener {
            deleteAction(holder.adapterPosition)
        }
        // Titles count from one: the row at position 0 reads 招呼1 and the row at position 2 reads
        // 招呼3.
        holder.setText(R.id.tvTitle, "招呼${holder.adapterPosition + 1}")
        val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
        // Status 0 shows the selected drawable and status 2 the unselected one; any other value
        // hides the icon.
        if(item.status == 0) {
            ivVideo.setVisible()
            ivVideo.setImageResource(R.drawable.selected)
        }else if(item.status == 2) {
            ivVideo.setVisible()
            ivVideo.setImageResource(R.drawable.unselected)
        }else {
            ivVideo.setGone()
        }
        holder.setText(R.id.tvContent, item.content)
        val ivImage = holder.getView<RoundedImageView>(R.id.ivImage)
        // A null image, a null URL and a blank URL all hide the image view.
        if(item.image?.imageUrl.isNullOrBlank()) {
            ivImage.setGone()
        }else {
            ivImage.setVisible()
            loadImage(ivImage, item.image?.imageUrl)
        }
        val helloAudioView = holder.getView<HelloAudioView>(R.id.audioView)
        if(item.audio == null || item.audio?.voiceUrl.isNullOrBlank()) {
            helloAudioView.setGone()
        }else {
            helloAudioView.setVisible()
            // A missing duration is passed as 0.
            helloAudioView.setInfo(item.audio?.voiceUrl,item.audio?.duration?:0)
            helloAudioView.setNotFastClickListener {
                AudioPlayer.play(helloAudioView, false)
            }
        }
    }
}
