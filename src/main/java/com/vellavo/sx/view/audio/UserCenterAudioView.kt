/*
 * User-centre variant of the voice view. It draws a white wave, keeps the path and duration
 * through the base setInfo and shows positive durations in textView. Starting and stopping only
 * animate or pause the wave.
 */
package com.vellavo.sx.view.audio

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.WaveBinding

class UserCenterAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAudioView<WaveBinding>(context, attrs, defStyleAttr) {

    override fun initView() {
        mBinding?.waveView?.setWaveColor(Color.parseColor("#FFFFFF"))
    }

    override fun setInfo(path: String?, duration: Int) {
        super.setInfo(path, duration)
        // For example, 15 shows 15", while 0 leaves textView unchanged.
        if (duration > 0)
            mBinding?.textView?.text = "$duration\""
    }

    override fun startPlay() {
        mBinding?.waveView?.startAnim()
    }

    override fun stopPlay() {
        mBinding?.waveView?.stopAnim()
    }

    override fun getLayout(inflater: LayoutInflater): WaveBinding {
        // Passing attachToParent true adds the inflated root as a child of this view.
        return WaveBinding.inflate(inflater, this, true)
    }
}
