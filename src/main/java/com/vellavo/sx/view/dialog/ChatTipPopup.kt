/*
 * Shows a centered tip popup whose tappable label counts down from 5 and then settles on a fixed
 * confirm text. initPopup wires tap-to-dismiss and starts a ValueAnimator that drives the label.
 * onDismiss tears that animator down so it stops touching the binding.
 */
package com.vellavo.sx.view.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.binding.DialogChatTipBinding
import app.util.noOpSecond
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener

class ChatTipPopup constructor(context: Context) :
    BaseCenterPopup<DialogChatTipBinding>(context) {

    private var countdownAnim : ValueAnimator?= null

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): DialogChatTipBinding {
        return DialogChatTipBinding.inflate(layoutInflater,parent,attachToParent)
    }

    override fun initPopup() {
        mBinding?.tipText.setNotFastClickListener {
            dismiss()
        }
        // ofInt truncates 5 - 5 × fraction over 6 s, so each number holds for about 1.2 s. At 3000
        // ms the fraction is 0.5, which gives 2.5 and shows as 2, and 0 appears for the final 1.2
        // s.
        val animator = ValueAnimator.ofInt(5,0)
        animator.addUpdateListener { it ->
            runSafely {
                val value = it.animatedValue as Int
                animator.noOpSecond("倒计时：${value}")
                mBinding?.tipText?.text = "${value}S 我知道了"
            }
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator) {
                this.noOpSecond("开始倒计时")
            }

            // On a normal finish the label switches to its final text and the view is made fully
            // opaque and enabled.
            override fun onAnimationEnd(p0: Animator) {
                this.noOpSecond("倒计时结束")
                runSafely {
                    mBinding?.tipText?.text = "我知道了"
                    mBinding?.tipText?.alpha = 1F
                    mBinding?.tipText?.isEnabled = true
                }
            }

            override fun onAnimationCancel(p0: Animator) {
                runSafely {
                    mBinding?.tipText?.text = "我知道了"
                    mBinding?.tipText?.alpha = 1F
                    mBinding?.tipText?.isEnabled = true
                }
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator.interpolator = LinearInterpolator()
        animator.duration = 6_000L
        animator.start()
        countdownAnim = animator
    }

    override fun onDismiss() {
        super.onDismiss()
        runSafely {
            // Listeners are removed before cancel(), so neither the cancel nor the end callback
            // fires and writes to the popup after it has been dismissed.
            countdownAnim?.removeAllUpdateListeners()
            countdownAnim?.removeAllListeners()
            countdownAnim?.cancel()
            countdownAnim = null
        }
    }
}
