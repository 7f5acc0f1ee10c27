/*
 * Feed variant of the voice view. It sets its own background, shows a positive duration as the
 * number followed by a double-quote mark, and swaps between green play and pause icons while
 * starting or stopping the wave animation.
 */
package com.vellavo.sx.view.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.FeedAudioBinding
import com.vellavo.sx.R

open class FeedAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAudioView<FeedAudioBinding>(context, attrs, defStyleAttr) {

    override fun initView() {
        setBackgroundResource(R.drawable.bg_feed_audio)
    }

    @SuppressLint("SetTextI18n")
    override fun setInfo(path: String?, duration: Int) {

        // Sets both fields directly instead of calling super, which matches what the base setInfo
        // does.
        this.path = path
        this.duration = duration

        // Zero or negative durations leave the label as it was; a duration of 12 shows 12".
        if (duration > 0)
            mBinding?.durationText?.text = "$duration\""

    }

    override fun startPlay() {
        mBinding?.playIcon?.setImageResource(R.drawable.ic_pause_green)
        mBinding?.waveView?.startAnim()
    }

    override fun stopPlay() {
        mBinding?.playIcon?.setImageResource(R.drawable.ic_play_green)
        mBinding?.waveView?.stopAnim()
    }

    /**
     * A two-argument view binding inflate exists only for layouts rooted at a merge tag, and it
     * adds their children straight into this view.
     */
    override fun getLayout(inflater: LayoutInflater) = FeedAudioBinding.inflate(inflater, this)
}
