/*
 * Bottom navigation bar with four tabs, each built from a Lottie animation and a label in
 * LottieStatusBinding. Taps go through setActive. When the active tab changes, it notifies the
 * listener, plays the new tab's animation, rewinds the old one and dims the old label. Tapping the
 * active tab again posts an EventBus event for tabs 0 and 1 instead. setNotification drives a
 * separate count badge.
 */
package com.vellavo.sx.view

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LottieStatusBinding
import event.FeedNavigationEvent
import event.UserNavigationClickEvent
import app.session.TeenModePrefs
import app.util.toast.showToastMessage
import app.util.setHidden as gone
import app.util.setClickAction
import app.util.setVisible as visible

class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: LottieStatusBinding? = null

    private var mListener: OnItemClickListener? = null

    /**
     * Starts at -1, meaning no tab is active, so the first setActive call with 0 to 3 counts as a
     * change and the reset branch matches nothing.
     */
    private var mPosition: Int

    fun setActive(position: Int) {
        // A blocked tap shows a toast and leaves mPosition, the animations and the listener
        // untouched.
        if (TeenModePrefs.isTeenModeOn() && position != 0) {
            showToastMessage("青少年模式下无法使用该功能")
            return
        }
        if (mPosition != position) {
            // The listener runs before the visuals change and only on a real change, never on
            // reselection.
            mListener?.onNavigationClicked(position)
        }
        if (mPosition != position) {
            when (position) {
                0 -> {
                    mBinding?.animationOne?.playAnimation()
                    mBinding?.textOne?.alpha = 1.0f
                }
                1 -> {
                    mBinding?.animationTwo?.playAnimation()
                    mBinding?.textTwo?.alpha = 1.0f
                }
                2 -> {
                    mBinding?.animationThree?.playAnimation()
                    // Tab 2 uses textFour and tab 3 uses textFive; textThree is the badge that
                    // setNotification writes.
                    mBinding?.textFour?.alpha = 1f
                }
                3 -> {
                    mBinding?.animationFour?.playAnimation()
                    mBinding?.textFive?.alpha = 1f
                }
            }

            when(mPosition) {
                0 -> {
                    mBinding?.animationOne?.pauseAnimation()
                    // Rewinding to 0 makes the animation play from the start the next time the tab
                    // is selected.
                    mBinding?.animationOne?.progress = 0.0f
                    // An alpha of 0.4 marks an inactive label, and 1.0 marks the active one.
                    mBinding?.textOne?.alpha = 0.4f
                }
                1 -> {
                    mBinding?.animationTwo?.pauseAnimation()
                    mBinding?.animationTwo?.progress = 0.0f
                    mBinding?.textTwo?.alpha = 0.4f
                }
                2 -> {
                    mBinding?.animationThree?.pauseAnimation()
                    mBinding?.animationThree?.progress = 0.0f
                    mBinding?.textFour?.alpha = 0.4f
                }
                3 -> {
                    mBinding?.animationFour?.pauseAnimation()
                    mBinding?.animationFour?.progress = 0.0f
                    mBinding?.textFive?.alpha = 0.4f
                }
            }

            mPosition = position
            return
        }
        // Reached only on reselection: tab 1 posts UserNavigationClickEvent, tab 0 posts
        // FeedNavigationEvent, and tabs 2 and 3 do nothing.
        when (position) {
            1 -> {
                EventBus.getDefault().post(UserNavigationClickEvent())
            }
            0 -> {
                EventBus.getDefault().post(FeedNavigationEvent())
            }
        }
    }

    fun setNotification(count: Int) {
        // For example, a count of 7 shows "7", while 100 or more shows "…".
        mBinding?.textThree?.text = if (count < 100) {
            count.toString()
        } else {
            "…"
        }
        // A count of zero or below hides the badge even though its text was already set.
        if (count <= 0) {
            mBinding?.textThree?.gone(false)
        } else {
            mBinding?.textThree?.visible()
        }
    }

    fun setListener(listener: OnItemClickListener) {
        mListener = listener
    }

    init {
        // The inflated layout is attached to this view, and the four frames below map to tab
        // indexes 0 to 3.
        mBinding = LottieStatusBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.frameOne?.setClickAction { setActive(0) }
        mBinding?.frameTwo.setClickAction { setActive(1) }
        mBinding?.frameThree.setClickAction { setActive(2) }
        mBinding?.frameFour.setClickAction { setActive(3) }
        // Setting mPosition after the handlers are attached is fine, because no click can arrive
        // while the constructor is still running.
        mPosition = -1
    }

    /**
     * 点击回调
     */
    interface OnItemClickListener {

        fun onNavigationClicked(position: Int)

    }

}
