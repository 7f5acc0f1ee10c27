/*
 * Greeting variant of the voice view. It has its own background, shows a positive duration as
 * seconds followed by a double-quote mark, and pairs the wave animation with a purple pause icon
 * while playing and a separate play icon when stopped.
 */
package com.vellavo.sx.view.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.HelloAudioBinding
import com.vellavo.sx.R

class HelloAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAudioView<HelloAudioBinding>(context, attrs, defStyleAttr) {

    override fun initView() {
        setBackgroundResource(R.drawable.bg_hello_audio_v2)
    }

    @SuppressLint("SetTextI18n")
    override fun setInfo(path: String?, duration: Int) {

        // Stores the path and duration without calling super; the effect on the fields is the
        // same.
        this.path = path
        this.duration = duration

        // Only a positive duration updates durationText, so 0 keeps the previous label and 30
        // shows 30".
        if (duration > 0)
            mBinding?.durationText?.text = "$duration\""

    }

    override fun startPlay() {
        mBinding?.waveView?.startAnim()
        mBinding?.playIcon?.setImageResource(R.drawable.ic_pause_purple)
    }

    override fun stopPlay() {
        mBinding?.waveView?.stopAnim()
        mBinding?.playIcon?.setImageResource(R.drawable.ic_voice_play)
    }

    /**
     * The two-argument inflate attaches the children of the merge-rooted layout directly to this
     * view.
     */
    override fun getLayout(inflater: LayoutInflater) = HelloAudioBinding.inflate(inflater, this)
}
