/*
 * Audio view built on a simple item layout. It shows the duration in jumpTitle and swaps the
 * toolbarJump image between pause and play icons. It has no wave, so initView is empty and
 * playback changes only that icon.
 */
package com.vellavo.sx.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SimpleItemBinding
import com.vellavo.sx.R

class XuanYanAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAudioView<SimpleItemBinding>(context, attrs, defStyleAttr) {

    override fun initView() {
    }

    override fun setInfo(path: String?, duration: Int) {
        // Unlike the other variants, there is no positive check here, so a duration of 0 shows 0".
        super.setInfo(path, duration)
        mBinding?.jumpTitle?.text = "$duration\""
    }

    override fun startPlay() {
        mBinding?.toolbarJump?.setImageResource(R.drawable.ic_xuanyan_pause)
    }

    override fun stopPlay() {
        mBinding?.toolbarJump?.setImageResource(R.drawable.ic_xuanyan_play)
    }

    override fun getLayout(inflater: LayoutInflater) : SimpleItemBinding {
        // Passing attachToParent true places the inflated root inside this layout.
        return SimpleItemBinding.inflate(inflater, this, true)
    }
}
