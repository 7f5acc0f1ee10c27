/*
 * Binds user profiles into a two-column grid that supports load-more, and runs a greeting control
 * on each item. That control is either a static image or a Lottie animation. The full convert
 * fills the profile fields and passes the greeting area to updateAccostState. The payload convert
 * redoes only that greeting area when notified with changePayload. refreshAccost picks one random
 * non-greeted item among the fully visible ones to show a looping animation. A tap on a greeting
 * plays a one-shot animation, posts an IdHolder event, and redraws the item when the animation
 * ends or is cancelled.
 */
package app.home

import com.chad.library.adapter.base.module.LoadMoreModule
import org.greenrobot.eventbus.EventBus
import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.IdHolder
import app.util.loadAvatarImage
import app.util.tryAction as runSafely
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserProfile
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.airbnb.lottie.LottieDrawable

class NearbyUserAdapter(private val mContext: Context, private val mode: Int) :
    BaseQuickAdapter<UserProfile, BaseViewHolder>(R.layout.item_user_grid_two_colum), LoadMoreModule {

    private var itemClickListener: ItemClickListener? = null
    /**
     * Position that shows the looping greet animation; -1 means none chosen yet. Only
     * refreshAccost sets it, and updateAccostState compares each holder's position against it.
     */
    private var animatedPosition = -1
    /**
     * refreshItem and refreshAccost both notify with this payload, so only the greeting area is
     * rebound instead of the whole item.
     */
    private val changePayload = "ACTION_CHANGE"

    override fun convert(holder: BaseViewHolder, item: UserProfile) {
        runSafely {
            holder.getView<ImageView>(R.id.image_user_avatar).loadAvatarImage(item.avatar)
            holder.getView<TextView>(R.id.text_user_name).text = item.nick

            val viewOnline = holder.getView<View>(R.id.view_is_online)
            if (item.isOnline()) {
                viewOnline.setVisible()
            } else {
                viewOnline.setGone()
            }

            holder.setBackgroundResource(R.id.item_bg, if (item.isGirl()) R.drawable.gradient_myself1 else R.drawable.gradient_myself2)
            holder.setImageResource(R.id.imgSex, if (item.isGirl()) R.drawable.user_female else R.drawable.user_male)
            holder.setText(R.id.image_user_age, "${item.age}岁")


            val sb = StringBuilder()
            // For girls the height is shown with a cm suffix; for others the income string is
            // shown.
            val income = if (item.isGirl())"${item.height}cm" else item.getIncomeStr()
            // Skips the prefix when it is blank or a zero height. For example, height 170 and
            // profession X give "170cm | X", while height 0 gives just "X".
            if (income.isNotBlank() && income != "0cm") {
                sb.append("$income | ")
            }
            // Falls back to "其他" when the profession is null or blank.
            val profession = if(item.profession.isNullOrBlank()) "其他" else item.profession
            sb.append("$profession")
            holder.getView<TextView>(R.id.tvIncome).text = sb.toString()


            val intro = item.intro
            if (intro.isNullOrBlank()) {
                holder.setGone(R.id.tvTitle, true)
            } else {
                holder.setText(R.id.tvTitle, item.intro)
                holder.setGone(R.id.tvTitle, false)
            }


            holder.itemView.setNotFastClickListener {

                // Passes the bound item and its row view to the registered listener; nothing
                // happens if none was set.
                itemClickListener?.onItemClick(item, holder.itemView)

            }
            updateAccostState(holder, item)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UserProfile,
        payloads: List<Any>
    ) {
        // Each payload equal to changePayload reruns the greeting update, so two merged payloads
        // update it twice.
        super.convert(holder, item, payloads)
        for (p in payloads) {
            if (p is String && p == changePayload) {
                runSafely {
                    updateAccostState(holder,item)
                }
            }
        }
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(t: UserProfile, v: View)
    }


    /**
     * Three states: a greeted user gets the crush_net_1 image, a hidden animation, and a tap that
     * opens the chat. A non-greeted user at animatedPosition gets the looping greet.json
     * animation. Any other user gets the plain crush_net image. Every branch removes listeners,
     * cancels and clears the animation view, so a recycled view keeps nothing from the item it
     * showed before.
     */
    private fun updateAccostState(holder: BaseViewHolder, item: UserProfile) {
        val animationView = holder.getViewOrNull<LottieAnimationView>(R.id.say_hi_view)
        val sayHi = holder.getViewOrNull<ImageView>(R.id.img_say_hi)
        if (item.isAccost()) {
            sayHi?.setImageResource(R.drawable.say_hi_crush_net_1)
            sayHi?.setVisible()
            animationView?.removeAllAnimatorListeners()
            animationView?.cancelAnimation()
            animationView?.clearAnimation()
            animationView?.setImageDrawable(null)

            animationView?.setGone()
            sayHi.setNotFastClickListener {
                ChatActivity.startById(context, item.id, item.avatar)
            }
        } else {
            if (holder.absoluteAdapterPosition == animatedPosition) {
                animationView?.setVisible()
                animationView?.removeAllAnimatorListeners()
                animationView?.cancelAnimation()
                animationView?.clearAnimation()
                animationView?.setImageDrawable(null)
                animationView?.setRepeatCount(LottieDrawable.INFINITE)
                animationView?.setAnimation("greet.json")
                animationView?.setImageAssetsFolder("greet")
                animationView?.playAnimation()

                sayHi?.setGone()


                animationView.setNotFastClickListener{

                    // The first tap swaps in an empty listener, so further taps do nothing until
                    // the item is rebound.
                    animationView.setNotFastClickListener {

                    }

                    startSayHiAnimation(holder, item)
                }

            } else {
                sayHi?.setImageResource(R.drawable.say_hi_crush_net)
                sayHi?.setVisible()
                animationView?.setGone()
                animationView?.removeAllAnimatorListeners()
                animationView?.cancelAnimation()
                animationView?.clearAnimation()
                animationView?.setImageDrawable(null)


                sayHi.setNotFastClickListener {

                    // Same one-tap guard as the animated branch: later taps are ignored until the
                    // next rebind.
                    sayHi.setNotFastClickListener {

                    }

                    startSayHiAnimation(holder, item)


                }
            }
        }
    }

    /**
     * The IdHolder event is posted after the play call even when playSayHiAnimation returns early
     * because the item is already animating.
     */
    private fun startSayHiAnimation(
        holder: BaseViewHolder,
        item: UserProfile
    ) {

        runSafely {
            playSayHiAnimation(holder, item)
        }

        // 发送事件，携带该用户 id
        EventBus.getDefault().post(IdHolder(item.id))


    }

    private fun playSayHiAnimation(holder: BaseViewHolder, item: UserProfile) {

        // The flag lives on the item, not the view, so it survives rebinds of the same user.
        if (item.isSayHiAnimating) {
            return
        }
        val mView = holder.getViewOrNull<LottieAnimationView>(R.id.say_hi_view)
        item.isSayHiAnimating = true
        mView?.let { animationView ->
            animationView.setVisible()
            animationView.removeAllAnimatorListeners()
            animationView.cancelAnimation()
            animationView.clearAnimation()
            animationView.setImageDrawable(null)
            // Repeat count 0 plays the animation once, so onAnimationEnd fires and the item gets
            // redrawn.
            animationView.setRepeatCount(0)
            animationView.setAnimation("dazhaohu.json")
            animationView.setImageAssetsFolder("dazhaohu")
            animationView.playAnimation()

            animationView.addAnimatorListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    item.isSayHiAnimating = false
                    // Uses the holder's current position and the change payload, so
                    // updateAccostState redraws from the item's latest accost state.
                    refreshItem(holder.absoluteAdapterPosition)
                }

                override fun onAnimationCancel(animation: Animator) {
                    item.isSayHiAnimating = false
                    refreshItem(holder.absoluteAdapterPosition)
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
        }

    }



    fun refreshItem(position: Int) {
        runSafely {
            notifyItemChanged(position, changePayload)
        }
    }


    /**
     * Chooses a new animated item among the completely visible range, and needs at least two fully
     * visible positions. For example, with 4..9 visible and 5 and 7 already greeted, the
     * candidates are 4, 6, 8 and 9, and one is picked at random.
     */
    fun refreshAccost() {
        runSafely {
            val newAnimatedPosition = getLastVisiblePosition()
            val firstVisiblePosition1 = getFirstVisiblePosition()
            if (newAnimatedPosition>=0 && newAnimatedPosition<itemCount && firstVisiblePosition1>=0 && firstVisiblePosition1<itemCount && newAnimatedPosition>firstVisiblePosition1){

                if (animatedPosition>=0 && animatedPosition<itemCount){
                    // Notifies the old position before animatedPosition changes; by the time it
                    // rebinds, the new value is set, so the old item drops back to the static
                    // image.
                    notifyItemChanged(animatedPosition, changePayload)
                }
                val positions = mutableListOf<Int>()
                runSafely {
                    for (index in firstVisiblePosition1 ..newAnimatedPosition) {
                        val item = getItem(index)
                        if (!item.isAccost()){
                            positions.add(index)
                        }
                    }
                }
                // When every visible user is already greeted, animatedPosition keeps its previous
                // value.
                if (positions.isNotEmpty()){

                    val randomPosition = positions[positions.indices.random()]
                    animatedPosition = randomPosition

                    if (animatedPosition>=0 && animatedPosition<itemCount){
                        notifyItemChanged(animatedPosition, changePayload)
                    }

                }
            }
        }

    }
    /**
     * Returns -1 when no RecyclerView is attached or its layout manager is not a
     * LinearLayoutManager; GridLayoutManager is a subclass of it, so a grid qualifies.
     */
    private fun getFirstVisiblePosition(): Int {
        var position = -1
        runSafely {
            var attachedView: RecyclerView? = null
            runSafely {
                attachedView = recyclerView
            }
            val layoutManager = attachedView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                runSafely {
                    position = layoutManager.findFirstCompletelyVisibleItemPosition()
                }
            }
        }
        return position
    }

    // 获取 RecyclerView 当前完全可见的最后一个位置
    private fun getLastVisiblePosition(): Int {
        var position = -1
        runSafely {
            var attachedView: RecyclerView? = null
            runSafely {
                attachedView = recyclerView
            }
            val layoutManager = attachedView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                runSafely {
                    position = layoutManager.findLastCompletelyVisibleItemPosition()
                }
            }
        }
        return position
    }

}
